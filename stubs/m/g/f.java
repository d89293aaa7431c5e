// Stand-in for the obfuscated downloader set-up m.g.f: a(Context, config) initialises it once for the app.
package m.g;

import android.content.Context;

import m.g.g.DownloaderConfig;

public final class f {

    private static Context context;
    private static DownloaderConfig config;

    private f() {
    }

    /** Keeps the application context and the config for the downloads that follow. */
    public static synchronized void a(Context appContext, DownloaderConfig downloaderConfig) {
        context = appContext == null ? null : appContext.getApplicationContext();
        config = downloaderConfig;
    }

}
