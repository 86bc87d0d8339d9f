/*
 * Shows a fixed page with two images and a title, using no network data. After setContentView,
 * ButterKnife assigns the @Bind fields through the generated binder, and the images and title text
 * are then set from resources and a literal string. Clicks come through onViewClicked: back
 * finishes the activity, the second image opens a classify list with fixed extras, and the first
 * image does nothing.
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brarotia.zhilincommunity.R;
import com.brarotia.zhilincommunity.activity.frament.shop.Act_shop_classify_list;

import zuo.biao.library.util.CommonUtil;

public class Act_Techan_BCHS extends Activity {


    @Bind(R.id.techan_back)
    ImageButton techanBack;
    @Bind(R.id.title_re)
    RelativeLayout titleRe;
    @Bind(R.id.techan_1_img)
    ImageView techan1Img;
    @Bind(R.id.techan_2_img)
    ImageView techan2Img;
    @Bind(R.id.title)
    TextView title;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.techan_hslbg);
        // Must follow setContentView, because binding looks for views in the content already set;
        // before this call all @Bind fields are null.
        ButterKnife.bind(this);
        //获取当前版本号
        int currentapiVersion=android.os.Build.VERSION.SDK_INT;
        if (currentapiVersion>=Build.VERSION_CODES.LOLLIPOP){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        techan1Img.setImageResource(R.mipmap.t222);
        techan2Img.setImageResource(R.mipmap.t111);
        // The title is a fixed string rather than one passed in through the Intent.
        title.setText("板城烧锅酒");
        super.onCreate(savedInstanceState);
    }

    /**
     * This annotation only marks the ids; the generated binder's bind method attaches the
     * listeners that call this method.
     */
    @OnClick({R.id.techan_back, R.id.techan_1_img, R.id.techan_2_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.techan_back:
                finish();
                break;
            case R.id.techan_1_img:
                // This case is handled but does nothing, so taps on the first image have no
                // effect.
                break;
            case R.id.techan_2_img:
                // Opens the classify list with tag "1" and url "78", both fixed values.
                CommonUtil.toActivity(this,
                        new Intent(this, Act_shop_classify_list.class)
                                .putExtra("tag", "1").putExtra("url", "78")
                        , true);

                break;
        }
    }
}
