package zuo.biao.library.util;

import android.content.Context;

/**
 * Converts dp to pixels of the screen.
 */
public class DipPxUtils {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
