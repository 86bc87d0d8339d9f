package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brarotia.zhilincommunity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Loads each banner picture with Glide, cropped to fill the slide; a path that does not load
 * shows the no-picture placeholder.
 */
public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path)
                .apply(new RequestOptions().placeholder(R.mipmap.no_img2).error(R.mipmap.no_img2))
                .into(imageView);
    }
}
