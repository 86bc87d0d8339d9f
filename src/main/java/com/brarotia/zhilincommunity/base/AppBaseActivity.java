/*
 * Template activity whose onCreate sets the layout from getContentView and then calls intiView,
 * initListener and loadData in that order. Views therefore exist before listeners attach, and
 * listeners exist before data loads. The activity is itself a click listener, and every click it
 * receives is forwarded to clickEvent.
 */
package com.brarotia.zhilincommunity.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

public abstract class AppBaseActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置页面的布局
        setContentView(getContentView());
        //初始化各控件UI
        intiView(savedInstanceState);
        //设置事件监听
        initListener();
        //加载接口数据
        loadData();

    }


    public abstract int getContentView();

    public abstract void intiView(Bundle savedInstanceState);

    public abstract void initListener();

    public abstract void loadData();

    @Override
    public void onClick(View v) {
        clickEvent(v);
    }

    public abstract void clickEvent(View v);
}
