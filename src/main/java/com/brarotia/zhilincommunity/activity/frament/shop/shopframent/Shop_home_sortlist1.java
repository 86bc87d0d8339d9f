/*
 * Shows the shop categories carried in the "gird" argument as a grid of icons, five columns wide,
 * each column a fifth of the screen width. Tapping an icon opens Act_Shop_Yiji for that category.
 * initView must run before loadData, which reads the arguments and builds the grid.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopframent;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_Shop_Yiji;
import com.brarotia.zhilincommunity.activity.frament.shop.shopadapter.MyGridViewAdapter_shop;
import com.brarotia.zhilincommunity.activity.frament.shop.shopbean.Shop_home_bean;
import com.brarotia.zhilincommunity.base.BaseFragment;
import com.brarotia.zhilincommunity.view.IconGridView;

import zuo.biao.library.util.CommonUtil;

/**
 * 分类图标 GridView，每行5个
 */

public class Shop_home_sortlist1 extends BaseFragment {


    private HorizontalScrollView scrollView;
    private GridView iconGridView;
    /**
     * Home data passed in by Shop_home_frament.setBean; only its sortlist is read here.
     */
    Shop_home_bean.dataBean dataBean;

    private int NUM = 5;
    private int hSpacing = 20;

    @Override
    public View getFragmentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.secondfragment_activity, null);
        return view;
    }

    @Override
    public void clickEvent(View v) {

    }

    @Override
    public void initView(View view) {
        scrollView = (HorizontalScrollView) view.findViewById(R.id.scrollView);
        // The view is found as IconGridView but held as a plain GridView.
        iconGridView = (IconGridView) view.findViewById(R.id.icongridView);
    }

    @Override
    public void initListener() {

    }

    DisplayMetrics dm;

    @Override
    public void loadData() {
        // getArguments() is null if the fragment was created without arguments, which would make
        // this line throw; setBean sets them before adding this page.
        dataBean = (Shop_home_bean.dataBean) getArguments().getSerializable("gird");

        Icon();
    }

    private void Icon() {
        dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The adapter gets the full category count and list, so grid positions match the sortlist
        // indexes the click handler uses.
        MyGridViewAdapter_shop MG_adapter = new MyGridViewAdapter_shop(dataBean.getSortlist().size(), dataBean.getSortlist(), getActivity());// 动态生成图标
        iconGridView.setAdapter(MG_adapter);
        int count = MG_adapter.getCount();
        int noFull = count % 2 == 0 ? count / 2 : count / 2 + 1;
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(dm.widthPixels * noFull / 5, LinearLayout.LayoutParams.WRAP_CONTENT); // 生成动态计算出的容器宽度
        // Each column is a fifth of the screen width, and NO_STRETCH keeps it at that size, giving
        // five icons across.
        iconGridView.setColumnWidth(dm.widthPixels / 5);
        iconGridView.setStretchMode(GridView.NO_STRETCH);
        // A transparent selector removes the default highlight when an icon is touched.
        iconGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        iconGridView.setNumColumns(5);
        iconGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Passes gouwuche_TAG "1" along with the tapped category's id and name.
                CommonUtil.toActivity(getActivity(), new Intent(getActivity(), Act_Shop_Yiji.class).putExtra("gouwuche_TAG", "1").putExtra("sort_id", dataBean.getSortlist().get(position).getId()).putExtra("name", dataBean.getSortlist().get(position).getName()), true);
            }
        });
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed, so they pass on to other handlers.
        return false;
    }
}
