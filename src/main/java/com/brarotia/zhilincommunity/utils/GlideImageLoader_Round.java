/*
 * Rounds each banner slide's corners by a radius worked out from 8 dp for the context's screen on
 * every call. The no-picture placeholder shows while loading and when the load fails.
 */
package com.brarotia.zhilincommunity.utils;

import android.content.Context;
import android.widget.ImageView;

import com.brarotia.zhilincommunity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

/**
 * Like GlideImageLoader, with the slide's corners rounded (8 dp).
 */
public class GlideImageLoader_Round extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        int radius = PxToDip.dip2px(context, 8);
        // Crop runs before rounding so the corners are cut on the final frame; in the other order
        // the crop would cut away the rounded corners.
        Glide.with(context).load(path)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(radius))
                        .placeholder(R.mipmap.no_img2).error(R.mipmap.no_img2))
                .into(imageView);
    }
}
