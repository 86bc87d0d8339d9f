/*
 * Shows a screen with a back button and two tappable images, built in onCreate from the
 * techan_hslbg layout. All three views send their taps to onViewClicked, which switches on the
 * view id: back closes the screen, and the second image opens the shop classify list with fixed
 * tag and url extras.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;

import zuo.biao.library.util.CommonUtil;

public class Act_Techan_HSLBG extends  Activity {

    @Bind(R.id.techan_back)
    ImageButton techanBack;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.techan_1_img)
    ImageView techan1Img;
    @Bind(R.id.techan_2_img)
    ImageView techan2Img;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The title feature must be requested before setContentView; after that, the translucent
        // status flag is added on every API level.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.techan_hslbg);
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            //适配android4.4，设置透明状态栏  透明状态栏
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        super.onCreate(savedInstanceState);
    }

    /**
     * One handler covers all three ids, and the binder passes in the view that was clicked.
     */
    @OnClick({R.id.techan_back, R.id.techan_2_img, R.id.techan_1_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.techan_back:
                finish();
                break;
            // Opens Act_shop_classify_list with tag "1" and url "77", passing true as the last
            // argument to toActivity, as the other screens in this package do.
            case R.id.techan_2_img:
                CommonUtil.toActivity(Act_Techan_HSLBG.this,
                        new Intent(Act_Techan_HSLBG.this, Act_shop_classify_list.class)
                                .putExtra("tag","1")

                                .putExtra("url","77"),
                        true);


                break;

        }
    }
}
