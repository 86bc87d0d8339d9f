package com.brarotia.zhilincommunity.utils;

import android.app.Activity;

/** Screen helpers. */
public class Utils {

    private Utils() {
    }

    /** The height of the status bar above the activity's content, in pixels. */
    public static int getStatusHeight(Activity activity) {
        return StatusBarUtil.getStatusBarHeight(activity);
    }
}
