/*
 * Shows the identity-type chooser for verification and opens a verification form for the tapped
 * row, passing a "type" string from "1" to "5". The "zhuce" intent extra, read once in initView,
 * decides whether the owner and co-owner rows also add "yezhu"="a". Renzheng_have_zhuce starts
 * this screen with "zhuce"="yes" when a logged-in account has no house. A static field exposes the
 * live instance to other screens.
 */
package com.brarotia.zhilincommunity.activity.login.renzheng;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;

/**
 * 认证
 */
public class Renzheng extends BaseActivity implements View.OnClickListener{


    public static Renzheng interce;
    @NonNull
    @Override
    public BaseActivity getActivity() {
        return this;
    }
    private LinearLayout back;
    private RelativeLayout yezhu,fuyezhu,jiashu,baomu,zuke;
    private String state = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.renzheng_activity);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        // The identity check stops an older instance, destroyed after a newer one was created,
        // from wiping the newer instance's reference.
        if (interce == this) {
            interce = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        interce = this;

        // This is null when the extra is absent. onClick compares with "yes".equals(state), so a
        // null value simply takes the plain branch without throwing.
        state = getIntent().getStringExtra("zhuce");

        // The two-argument lookup is given this activity as the click target, and onClick
        // dispatches by view id. initListener adds no listeners of its own.
        back = (LinearLayout) $(R.id.renzheng_back,this);

        yezhu = (RelativeLayout) $(R.id.renzheng_yezhu,this);
        fuyezhu = (RelativeLayout) $(R.id.renzheng_fuyezhu,this);
        jiashu = (RelativeLayout) $(R.id.renzheng_jiashu,this);
        baomu = (RelativeLayout) $(R.id.renzheng_baomu,this);
        zuke = (RelativeLayout) $(R.id.renzheng_zuke,this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Each row opens its form with a type code. Owner is "1" and goes to Renzheng_yz_new. Co-owner
     * "2", family "3", nanny "4" and tenant "5" all go to Renzheng_feiyezhu.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.renzheng_back:
                //返回
                finish();
                break;
            case R.id.renzheng_yezhu:
                //认证业主
                if("yes".equals(state)){
                    toActivity( new Intent(this, Renzheng_yz_new.class).putExtra("yezhu","a").putExtra("type","1"),true);
                }else {
                    toActivity( new Intent(this, Renzheng_yz_new.class).putExtra("type","1"),true);
                }
                break;
            case R.id.renzheng_fuyezhu:
                //认证附业主
                if("yes".equals(state)){
                    toActivity(new Intent(this, Renzheng_feiyezhu.class).putExtra("yezhu","a").putExtra("type","2"),true);
                }else {
                    toActivity(new Intent(this, Renzheng_feiyezhu.class).putExtra("type","2"),true);
                }
                break;
            case R.id.renzheng_jiashu:
                //认证家属
                if("yes".equals(state)){
                    toActivity(new Intent(this, Renzheng_feiyezhu.class).putExtra("type","3"),true);
                }else {
                    toActivity(new Intent(this, Renzheng_feiyezhu.class).putExtra("type","3"),true);
                }
                break;
            case R.id.renzheng_baomu:
                //认证保姆
                if("yes".equals(state)){
                    toActivity( new Intent(this, Renzheng_feiyezhu.class).putExtra("type","4"),true);
                }else {
                    toActivity( new Intent(this, Renzheng_feiyezhu.class).putExtra("type","4"),true);
                }
                break;
            case R.id.renzheng_zuke:
                //认证租客
                if("yes".equals(state)){
                    toActivity(new Intent(this, Renzheng_feiyezhu.class).putExtra("type","5"),true);
                }else {
                    toActivity(new Intent(this, Renzheng_feiyezhu.class).putExtra("type","5"),true);
                }
                break;
        }
    }
}
