// Stand-in for the config object the obfuscated builder m.g.g.f builds.
package m.g.g;

public final class DownloaderConfig {

    public final int readTimeoutMs;
    public final int connectTimeoutMs;

    DownloaderConfig(int readTimeoutMs, int connectTimeoutMs) {
        this.readTimeoutMs = readTimeoutMs;
        this.connectTimeoutMs = connectTimeoutMs;
    }
}
