package zuo.biao.library.util;

/**
 * Info lines for logcat.
 */
public class LogCatUtils {

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, String.valueOf(msg));
    }
}
