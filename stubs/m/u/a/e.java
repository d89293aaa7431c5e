// Stand-in for the obfuscated download status listener m.u.a.e (completion, progress, failure by request id).
package m.u.a;

public interface e {

    void a(int id);

    void a(int id, long totalBytes, long downloadedBytes, int progress);

    void a(int id, int errorCode, String errorMessage);
}
