/*
 * Shows the first-run guide; tapping the start_page_tiyan view records that the guide was seen and
 * moves on to Login.
 */
package com.brarotia.zhilincommunity.activity.login.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.Login;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.PreferenceUtils;

/**
 * 首次安装的引导页，看完后进入登录页
 */
public class StartPageActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_page_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        $(R.id.start_page_tiyan, this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start_page_tiyan) {
            // Writes is_first into the same preferences file PreferenceUtils uses, through
            // PREFS_NAME, so code reading that file sees the flag; apply() saves in the
            // background.
            getSharedPreferences(PreferenceUtils.PREFS_NAME, Context.MODE_PRIVATE)
                    .edit().putBoolean("is_first", false).apply();
            startActivity(new Intent(this, Login.class));
            // Finishing takes the guide off the back stack, so pressing back from Login doesn't
            // return here.
            finish();
        }
    }
}
