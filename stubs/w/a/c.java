// Stand-in for the obfuscated permission result w.a.c: the outcome of one permission check.
package w.a;

public final class c {

    public final String name;
    public final boolean granted;
    public final boolean shouldShowRequestPermissionRationale;

    public c(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
