/*
 * Reuses the whole sign-up flow, changing only the title and the screen nextStep opens after a
 * successful registration.
 */
package com.brarotia.zhilincommunity.activity.login.login.newzhuce;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.login.login.ZhuCe;

/**
 * 业主认证：注册账号后认证手机号名下的房产
 */
public class ZhuCe_1 extends ZhuCe {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate must run first so the layout exists before the title view is looked up.
        super.onCreate(savedInstanceState);
        ((TextView) $(R.id.zhuce_title)).setText(R.string.login_renzheng);
    }

    @Override
    protected Intent nextStep(String user_id, String mobile) {
        return new Intent(this, ZhuCe_YeZhu.class).putExtra("user_id", user_id).putExtra("mobile", mobile);
    }
}
