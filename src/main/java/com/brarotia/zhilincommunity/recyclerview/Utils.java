package com.brarotia.zhilincommunity.recyclerview;

import android.content.Context;

/**
 * Holds the context the furniture home hands in (its activity), for the home-shelf adapters,
 * which have no host screen of their own.
 */
public class Utils {
    private static Context context;

    public static void init(Context context) {
        Utils.context = context;
    }

    public static Context getContext() {
        return context;
    }
}
