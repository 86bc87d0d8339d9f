/*
 * Forwards debug, info and error lines to android.util.Log under the given tag.
 */
package zuo.biao.library.util;

/**
 * The app's log calls, passed on to android.util.Log.
 */
public class Log {

    public static void d(String tag, String msg) {
        // String.valueOf makes a null msg print as "null".
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
