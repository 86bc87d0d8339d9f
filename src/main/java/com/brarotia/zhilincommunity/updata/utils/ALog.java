/*
 * Writes error-level log messages under a fixed tag, but only in debug mode and only for non-empty
 * text.
 */
package com.brarotia.zhilincommunity.updata.utils;

import android.util.Log;

import com.brarotia.zhilincommunity.updata.core.AllenChecker;

public class ALog {

    public static void e(String value) {
        if (!AllenChecker.isDebug()) return;
        if (value == null || value.isEmpty()) return;
        Log.e("Allen Checker", value);
    }
}
