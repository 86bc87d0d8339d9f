/*
 * Screen that sets the act_group_buying layout, binds it through ButterKnife and then calls its
 * two init methods, which are empty, before calling super.onCreate last.
 */
package com.brarotia.zhilincommunity.activity.techan;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

import com.brarotia.zhilincommunity.R;

public class Act_TeChan extends Activity {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.act_group_buying);
        ButterKnife.bind(this);
        initView();
        initdata();
        super.onCreate(savedInstanceState);
    }

    public void initView() {

    }

    public void initdata() {

    }
}
