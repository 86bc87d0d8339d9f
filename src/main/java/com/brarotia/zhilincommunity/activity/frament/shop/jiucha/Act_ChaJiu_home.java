/*
 * Shows a tea and liquor entry screen with three clickable views. Back closes the screen, and the
 * other two both open Act_Tea_home, differing only in the "page" extra. initData and initListener
 * are empty; all click handling sits in onClick, which matches the three view ids.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.jiucha;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;

/**
 * 茶酒入口：选择茶叶（page "1"）或中华名酒（page "2"），进入 Act_Tea_home
 */
public class Act_ChaJiu_home extends BaseActivity implements View.OnClickListener {

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_chajiu_home);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        $(R.id.chajiu_back, this);
        $(R.id.chajiu_tea, this);
        $(R.id.chajiu_wine, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chajiu_back:
                finish();
                break;
            case R.id.chajiu_tea:
                // page is passed as a string, "1" for tea and "2" for liquor, so the receiving
                // screen must read it as a string extra.
                toActivity(new Intent(this, Act_Tea_home.class).putExtra("page", "1"));
                break;
            case R.id.chajiu_wine:
                toActivity(new Intent(this, Act_Tea_home.class).putExtra("page", "2"));
                break;
        }
    }
}
