// Stand-in for the obfuscated downloader set-up m.g.f: a(Context, config) initialises it once for the app.
package m.g;

import android.content.Context;

import m.g.g.DownloaderConfig;

public final class f {

    private static DownloaderConfig config;

    private f() {
    }

    /** Keeps the config for the downloads that follow. */
    public static synchronized void a(Context appContext, DownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }

    /** The config given to a(...), null before it is set. */
    public static synchronized DownloaderConfig config() {
        return config;
    }
}
