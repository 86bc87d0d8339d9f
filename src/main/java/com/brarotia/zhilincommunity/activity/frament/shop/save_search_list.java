/*
 * Reads and writes the shop search history as one string under a fixed preference key, with an
 * empty default on read. set_txt replaces the whole stored value, so callers must join old and new
 * entries themselves.
 */
package com.brarotia.zhilincommunity.activity.frament.shop;

import android.content.Context;

import zuo.biao.library.util.PreferenceUtils;

/**
 * 商城搜索历史：以逗号连接的字符串存于偏好设置
 */
public class save_search_list {

    private static final String KEY = "shop_search_history";

    public static String get_txt(Context context) {
        return PreferenceUtils.getPrefString(context, KEY, "");
    }

    public static void set_txt(Context context, String txt) {
        PreferenceUtils.setPrefString(context, KEY, txt);
    }
}
