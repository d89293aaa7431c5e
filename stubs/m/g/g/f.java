// Stand-in for the obfuscated downloader config builder m.g.g.f: read and connect timeouts.
package m.g.g;

public class f {

    private int readTimeoutMs = 20_000;
    private int connectTimeoutMs = 20_000;

    /** Sets the read timeout in milliseconds. */
    public f b(int readTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        return this;
    }

    /** Sets the connect timeout in milliseconds. */
    public f a(int connectTimeoutMs) {
        this.connectTimeoutMs = connectTimeoutMs;
        return this;
    }

    /** Builds the config. */
    public DownloaderConfig a() {
        return new DownloaderConfig(readTimeoutMs, connectTimeoutMs);
    }
}
