/*
 * Shows the image named by the "url" intent extra full screen with Glide, using no_img1 both while
 * loading and when loading fails, and closes on touch.
 */
package com.brarotia.zhilincommunity.activity.login.community.wuyefuwu;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brarotia.zhilincommunity.R;

public class ImageShower extends Activity {
    ImageView img;
    private String url;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshower);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The translucent status bar flag is added whatever the SDK level.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }else{
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // A missing extra leaves url null, and the error image is then shown.
        url=getIntent().getStringExtra("url");
        img=(ImageView)findViewById(R.id.img);
        RequestOptions options = new RequestOptions();
        options.placeholder(R.mipmap.no_img1);
        options.error(R.mipmap.no_img1);
        Glide.with(this)
                .load(url)
                .apply(options)
                .into(img);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Any touch event reaching the activity, including the first down event, finishes it;
        // returning true marks the event as consumed.
        finish();
        return true;
    }
}
