package zuo.biao.library.util;

import java.util.regex.Pattern;

/**
 * The input checks the forms run.
 */
public class RegexVerifyUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern PWD = Pattern.compile("^[A-Za-z0-9]{6,18}$");

    /** A mainland mobile number: 11 digits starting with 13 to 19. */
    public static boolean VildateMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** 6 to 18 characters, digits and/or Latin letters only. */
    public static boolean isPwd(String pwd) {
        return pwd != null && PWD.matcher(pwd).matches();
    }
}
