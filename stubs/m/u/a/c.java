// Stand-in for the obfuscated download request m.u.a.c: source URI, destination URI, retry policy, listener.
package m.u.a;

import android.net.Uri;

public class c {

    final Uri uri;
    Uri destinationUri;
    a retryPolicy = new a();
    e listener;
    int id;

    public c(Uri uri) {
        this.uri = uri;
    }

    /** Sets the retry policy. */
    public c a(a retryPolicy) {
        this.retryPolicy = retryPolicy;
        return this;
    }

    /** Sets the file the download is written to. */
    public c a(Uri destinationUri) {
        this.destinationUri = destinationUri;
        return this;
    }

    /** Sets the listener that hears progress, completion and failure. */
    public c a(e listener) {
        this.listener = listener;
        return this;
    }
}
