// Stand-in for PRDownloader's set-up: initialize(Context, config) keeps the config once for the app.
package com.downloader;

import android.content.Context;

public final class PRDownloader {

    private static PRDownloaderConfig config;

    private PRDownloader() {
    }

    /** Keeps the config for the downloads that follow. */
    public static synchronized void initialize(Context appContext, PRDownloaderConfig downloaderConfig) {
        config = downloaderConfig;
    }
}
