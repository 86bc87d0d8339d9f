package com.brarotia.zhilincommunity.activity.furniture_adapter;

import android.content.Context;

import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.MenuAdapter;

import java.util.List;

/**
 * The left-hand menu of convenience-service category names: the category page's menu.
 */
public class MenuAdapter_bianmin extends MenuAdapter {

    public MenuAdapter_bianmin(Context context, List<String> list) {
        super(context, list);
    }
}
