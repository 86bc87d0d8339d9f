package zuo.biao.library.util;

import java.nio.charset.Charset;

/**
 * The request encoding: every form value goes out as the hex of its UTF-8 bytes.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    /** Upper-case hex of the UTF-8 bytes of str; "" for null. */
    public static String str2HexStr(String str) {
        if (str == null) {
            return "";
        }
        byte[] bytes = str.getBytes(Charset.forName("UTF-8"));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(HEX[(b >> 4) & 0x0F]).append(HEX[b & 0x0F]);
        }
        return sb.toString();
    }
}
