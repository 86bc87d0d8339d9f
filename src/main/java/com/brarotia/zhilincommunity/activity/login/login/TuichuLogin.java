package com.brarotia.zhilincommunity.activity.login.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.utils.GoodDbUtils;

import cn.jpush.android.api.JPushInterface;
import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.PreferenceUtils;

/**
 * Opened on a "1101" reply: the account has signed in on another device, so this session is
 * over. It forgets the remembered login as the Mine tab's logout does and sends the user back to
 * Login, with nothing of the old session left behind it.
 */
public class TuichuLogin extends BaseActivity implements View.OnClickListener {
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tuichu_login_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    public void initView() {
        $(R.id.tuichu_login_btn, this);
    }

    @Override
    public void initData() {
        try {
            JPushInterface.clearLocalNotifications(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        JPushInterface.clearAllNotifications(this);
        PreferenceUtils.setPrefString(this, "is_rember", "");
        PreferenceUtils.setPrefString(this, "login_yan_is_mo", "");
        GoodDbUtils.getInstance().dropDb();
    }

    @Override
    public void initListener() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tuichu_login_btn) {
            toLogin();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            toLogin();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void toLogin() {
        startActivity(new Intent(this, Login.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
