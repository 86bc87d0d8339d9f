/*
 * Shows a form of radio buttons, four of which start out checked, plus a confirm control and a
 * back control that both route to onClick. Both clicks simply finish the activity, and nothing
 * reads the checked buttons, so the choices are not passed on. Apart from those clicks, the only
 * listener attached is an empty checked-change callback on radioGroup_xuanxiang.
 */
package com.brarotia.zhilincommunity.activity.login.community.shequwenming;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;
import zuo.biao.library.util.Log;

public class Faqitoupiao extends BaseActivity implements View.OnClickListener {

    private LinearLayout news_back;
    private TextView queren;
    private RadioGroup radioGroup_xuanxiang;
    private RadioButton danxuan;
    private RadioButton duoxuan;
    private RadioButton shijian_qian;
    private RadioButton shijian_hou;
    private RadioButton pinglun_shi;
    private RadioButton pinglun_fou;
    private RadioButton niming_shi;
    private RadioButton niming_fou;
    private LinearLayout ll_topbar;
    private RadioGroup radioGroup_shijian;
    private RadioGroup radioGroup_pinglun;
    private RadioGroup radioGroup_niming;


    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shequwenming_faqitoupiao_main_activity);

        initView();
        initData();
        initListener();
    }


    @Override
    public void initView() {
        ll_topbar = (LinearLayout) $(R.id.ll_topbar);
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back = $(R.id.news_back, this);
        // Passing this registers onClick as the click listener, which is how queren and news_back
        // reach the switch below.
        queren = $(R.id.faqitoupiao_queren, this);
        radioGroup_xuanxiang = $(R.id.faqitoupiao_tp_xuanxiang);
        danxuan = $(R.id.faqitoupiao_tp_xuanxiang_dan);
        duoxuan = $(R.id.faqitoupiao_tp_xuanxiang_duo);
        // One button of each named pair is checked here, so the form starts with a default choice
        // in every pair.
        danxuan.setChecked(true);

        shijian_qian=$(R.id.faqitoupiao_tp_shijian_qian);
        shijian_hou=$(R.id.faqitoupiao_tp_shijian_hou);
        shijian_qian.setChecked(true);

        pinglun_shi=$(R.id.faqitoupiao_tp_pinglun_shi);
        pinglun_fou=$(R.id.faqitoupiao_tp_pinglun_fou);
        pinglun_shi.setChecked(true);

        niming_shi=$(R.id.faqitoupiao_tp_niming_shi);
        niming_fou=$(R.id.faqitoupiao_tp_niming_fou);
        niming_shi.setChecked(true);
    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {
        setRadioGroup_xuanxiang();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Confirming and going back end the same way: the activity closes and the selections
            // are discarded with it.
            case R.id.faqitoupiao_queren:
                finish();
                break;
            case R.id.news_back:
                finish();
                break;
            default:
                break;
        }
    }

    private void setRadioGroup_xuanxiang() {
        Log.e("aaaa","dddddddd");
        // The callback body is empty, so changing the choice only changes what the group shows.
        radioGroup_xuanxiang.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
            }
        });
    }

}
