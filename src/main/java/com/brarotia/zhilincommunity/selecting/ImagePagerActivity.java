/*
 * Shows a list of pictures in a swipeable full-screen pager with an "n/total" counter. Callers
 * start it through startImagePagerActivity, which packs the list, the start index and an optional
 * size bound into the intent. onCreate unpacks these into imgUrls and imageSize and calls show,
 * which builds the pager and corrects a bad start index. The inner ImageAdapter reads the same
 * imgUrls field for its count and for each page's Glide load, so the list must not change while
 * the pager shows it.
 */
package com.brarotia.zhilincommunity.selecting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen pager of pictures (URLs or file paths), opened at a given index. A tap on a
 * picture closes it.
 */
public class ImagePagerActivity extends Activity {
    public static final String INTENT_IMGURLS = "imgurls";
    public static final String INTENT_POSITION = "position";
    public static final String INTENT_IMAGESIZE = "imagesize";

    private TextView indicator;
    protected List<String> imgUrls;
    protected ImageSize imageSize;

    /**
     * Copies imgUrls into a new ArrayList because putStringArrayListExtra accepts only an
     * ArrayList; a null list throws here, since the copy constructor needs a collection.
     */
    public static void startImagePagerActivity(Context context, List<String> imgUrls, int position, ImageSize imageSize) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(INTENT_IMGURLS, new ArrayList<>(imgUrls));
        intent.putExtra(INTENT_POSITION, position);
        // imageSize may be null; it then comes back null in onCreate and pages load without a size
        // bound.
        intent.putExtra(INTENT_IMAGESIZE, imageSize);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imagepager);
        // Null when the activity was started without this extra; show replaces null with an empty
        // list.
        imgUrls = getIntent().getStringArrayListExtra(INTENT_IMGURLS);
        imageSize = (ImageSize) getIntent().getSerializableExtra(INTENT_IMAGESIZE);
        // Falls back to page 0 when no position extra is present.
        show(getIntent().getIntExtra(INTENT_POSITION, 0));
    }

    /** Fills the pager from imgUrls and turns to position. */
    protected void show(int position) {
        // Must run before the adapter is set, since getCount and the page listener both call
        // imgUrls.size().
        if (imgUrls == null) {
            imgUrls = new ArrayList<>();
        }
        ViewPager pager = (ViewPager) findViewById(R.id.imagepager);
        indicator = (TextView) findViewById(R.id.imagepager_indicator);
        pager.setAdapter(new ImageAdapter());
        // Keeps the counter in step with swipes. It shows the 1-based page, so selecting index 2
        // of 5 pictures writes "3/5".
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + imgUrls.size());
            }
        });
        // Out-of-range starts fall back to the first page: both 7 and -1 with 5 pictures become 0.
        if (position < 0 || position >= imgUrls.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        // Set directly rather than left to the listener, since turning to the page already shown
        // need not fire onPageSelected. With no pictures the counter stays blank instead of "1/0".
        indicator.setText(imgUrls.isEmpty() ? "" : (position + 1) + "/" + imgUrls.size());
    }

    private class ImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imgUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is made for each page and returned as that page's key, which is
            // why isViewFromObject can compare the view with the object directly.
            ImageView imageView = new ImageView(ImagePagerActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            RequestOptions options = new RequestOptions().placeholder(R.drawable.imagepager_loading).error(R.drawable.imagepager_loading);
            // The bound applies only when both sides are positive. A null imageSize, or
            // ImageSize(1080, 0), keeps Glide's default sizing.
            if (imageSize != null && imageSize.getWidth() > 0 && imageSize.getHeight() > 0) {
                options = options.override(imageSize.getWidth(), imageSize.getHeight()).fitCenter();
            }
            Glide.with(ImagePagerActivity.this).load(imgUrls.get(position)).apply(options).into(imageView);
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page's view when the pager drops it, pairing with the addView in
            // instantiateItem.
            container.removeView((View) object);
        }
    }

    /** The largest size a picture is shown at, usually the screen's. */
    public static class ImageSize implements Serializable {
        /**
         * Serializable so an ImageSize can travel as an intent extra.
         */
        private int width;
        private int height;

        public ImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }
}
