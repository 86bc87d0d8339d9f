/*
 * Shows the categories after the tenth by shifting every index by ten onto the parent adapter, so
 * both pages share one list and one cell layout.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;

import java.util.List;

/**
 * 商城首页分类图标第二页：第 11 个起的分类
 */
public class MyGridViewAdapter_shop2 extends MyGridViewAdapter_shop {

    public MyGridViewAdapter_shop2(int count, List<Shop_home_bean.dataBean.sortlistBean> list, Context context) {
        super(count, list, context);
    }

    @Override
    public int getCount() {
        // For example, count 14 gives 4 cells, and count 8 clamps to 0 instead of going negative.
        return Math.max(count - 10, 0);
    }

    @Override
    public Object getItem(int i) {
        return super.getItem(i + 10);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Cell 0 on this page draws list item 10.
        return super.getView(i + 10, view, viewGroup);
    }
}
