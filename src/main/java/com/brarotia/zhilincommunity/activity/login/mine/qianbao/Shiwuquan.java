/*
 * Shows one image and a caption passed in by the caller: the picture comes from the "img" intent
 * extra and the text from the "text" extra, and the back button closes the screen. onCreate sets
 * the layout and then runs initView, initData and initListener in that order, and initData depends
 * on the views that initView looks up.
 */
package com.brarotia.zhilincommunity.activity.login.mine.qianbao;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;

import zuo.biao.library.base.BaseActivity;

public class Shiwuquan extends BaseActivity implements View.OnClickListener {
    private LinearLayout news_back,linear;
    @Override
    @NonNull
    public BaseActivity getActivity() {
        return this;
    }
    private ImageView img;
    private TextView text;
    private LinearLayout ll_topbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shiwuquan_main_activity);
        initView();
        initData();
        initListener();
    }
    @Override
    public void initView() {
        ll_topbar=$(R.id.ll_topbar);
        linear=$(R.id.linear);
        linear.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        ll_topbar.setBackgroundColor(getResources().getColor(R.color.bg_bottom));
        news_back =$(R.id.tv_back,this);
        img=$(R.id.erweima_img);
        text=$(R.id.erweima_text);
    }
    @Override
    public void initData(){
        String img_path=getIntent().getStringExtra("img");
        String text_path=getIntent().getStringExtra("text");
        RequestOptions options=new RequestOptions();
        // If Glide cannot load img_path, the no_img2 image is shown instead.
        options.error(R.mipmap.no_img2);
        Glide.with(this).load(img_path).apply(options).into(img);
        text.setText(text_path);
    }
    @Override
    public void initListener() {

    }
    @Override
    public void onClick(View v) {
        // Only taps on tv_back are handled, and they close the screen; any other id falls through
        // the switch.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
        }
    }
}
