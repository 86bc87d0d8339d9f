package com.brarotia.zhilincommunity.updata.core;

import android.content.Context;
import android.content.Intent;

/**
 * Starts an update check: the service named in the params gets them in its start intent.
 */
public class AllenChecker {
    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    private static boolean isDebug = true;

    public static boolean isDebug() {
        return isDebug;
    }

    public static void startVersionCheck(Context context, VersionParams versionParams) {
        Intent intent = new Intent(context, versionParams.getService());
        intent.putExtra(VERSION_PARAMS_KEY, versionParams);
        context.startService(intent);
    }
}
