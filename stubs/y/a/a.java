// Stand-in for the obfuscated logger y.a.a (a Timber-like facade); hands each call to android.util.Log.
package y.a;

import android.util.Log;

public final class a {

    private static final String TAG = "App";

    private a() {
    }

    /** Logs a throwable at error level. */
    public static void a(Throwable t) {
        Log.e(TAG, t == null ? "null" : String.valueOf(t.getMessage()), t);
    }

    /** Logs a debug message, formatted with args when any are given. */
    public static void d(String message, Object... args) {
        Log.d(TAG, args == null || args.length == 0 ? message : String.format(message, args));
    }
}
