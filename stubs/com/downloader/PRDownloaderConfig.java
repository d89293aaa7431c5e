// Stand-in for PRDownloader's config and its builder: read and connect timeouts.
package com.downloader;

public final class PRDownloaderConfig {

    public final int readTimeoutMs;
    public final int connectTimeoutMs;

    PRDownloaderConfig(int readTimeoutMs, int connectTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }

    public static class Builder {

        private int readTimeoutMs = 20_000;
        private int connectTimeoutMs = 20_000;

        /** Sets the read timeout in milliseconds. */
        public Builder setReadTimeout(int readTimeoutMs) {
            this.readTimeoutMs = readTimeoutMs;
            return this;
        }

        /** Sets the connect timeout in milliseconds. */
        public Builder setConnectTimeout(int connectTimeoutMs) {
            this.connectTimeoutMs = connectTimeoutMs;
            return this;
        }

        /** Builds the config. */
        public PRDownloaderConfig build() {
            return new PRDownloaderConfig(readTimeoutMs, connectTimeoutMs);
        }
    }
}
