package zuo.biao.library.util;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Decodes the Base64 HTML bodies the server sends.
 */
public class Base64Utils {

    /** The UTF-8 text of the Base64 string str; "" for null. */
    public static String base64Decode(String str) {
        if (str == null) {
            return "";
        }
        return new String(Base64.decode(str, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}
