package com.brarotia.zhilincommunity.adapter;

import android.content.Context;

import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.MenuAdapter;

import java.util.List;

/**
 * The left-hand menu of nearby-merchant category names; the selected entry is highlighted.
 */
public class MenuAdapter_zhoubian extends MenuAdapter {

    public MenuAdapter_zhoubian(Context context, List<String> list) {
        super(context, list);
    }
}
