/*
 * Adds nothing to MenuAdapter: the constructor passes the context and menu labels straight
 * through, which gives the shop its own adapter type.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;

import com.brarotia.zhilincommunity.activity.furniture.fragment.homeclassify.MenuAdapter;

import java.util.List;

/**
 * 商城分类左侧菜单，选中项高亮（与家居分类菜单相同）
 */
public class MenuAdapter_shop extends MenuAdapter {

    public MenuAdapter_shop(Context context, List<String> list) {
        super(context, list);
    }
}
