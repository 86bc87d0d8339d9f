/*
 * The pages are built once in setDataList and handed as ready-made views to a PagerAdapter. Timing
 * runs through one Runnable, nextPage, which moves the pager on by one and wraps around at the
 * end. Once startBanner has been called, each page selection runs showPage. showPage either starts
 * the page's video and waits for its completion callback, or posts nextPage after the image delay.
 * A cycle is therefore: page selected, then timer or video end, then nextPage, then the next page
 * selected.
 */
package com.brarotia.zhilincommunity.view.videobanner.banner;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pictures and one video. The entry equal to the video URL plays as a video while its
 * page shows and moves on when it ends; every other entry is a picture shown for the image delay.
 * After the last page it starts again from the first.
 */
public class BannerVideo extends FrameLayout {

    private final ViewPager pager;
    /**
     * Handler on the main looper, so posted page changes touch the views on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<View> pages = new ArrayList<>();
    private int imgDelyed = 3000;
    /**
     * Until startBanner sets this, page changes (including the user's own swipes) start no timer
     * and no video.
     */
    private boolean started;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            // A single page has nowhere to go, so neither the timer nor a video end moves it. With
            // 3 pages at index 2, (2 + 1) % 3 = 0, back to the first page.
            if (pages.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pages.size());
            }
        }
    };

    public BannerVideo(Context context) {
        this(context, null);
    }

    public BannerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (started) {
                    showPage(position);
                }
            }
        });
    }

    /** Sets the entries; the one equal to videoUrl is the video. */
    public void setDataList(List<String> list, String videoUrl) {
        pages.clear();
        for (String url : list) {
            // Each entry equal to videoUrl becomes a video page. The VideoView is wrapped in a
            // FrameLayout because videoOf recognizes video pages by that shape.
            if (url.equals(videoUrl)) {
                FrameLayout box = new FrameLayout(getContext());
                VideoView video = new VideoView(getContext());
                box.addView(video, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                        Gravity.CENTER));
                video.setVideoURI(Uri.parse(url));
                video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // A finished video moves the banner on, the same as an elapsed picture
                        // timer.
                        nextPage.run();
                    }
                });
                pages.add(box);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(url).into(image);
                pages.add(image);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages serve as their own keys, so instantiateItem adds the stored view and
                // returns that same view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** How long a picture shows before the next page, in ms. */
    public void setImgDelyed(int imgDelyed) {
        this.imgDelyed = imgDelyed;
    }

    public void startBanner() {
        started = true;
        if (!pages.isEmpty()) {
            showPage(pager.getCurrentItem());
        }
    }

    private void showPage(int position) {
        // Any pending timer is dropped first, so only the page now shown can schedule the next
        // move, even after a manual swipe.
        handler.removeCallbacks(nextPage);
        for (int i = 0; i < pages.size(); i++) {
            VideoView video = videoOf(pages.get(i));
            if (video != null && i != position) {
                // Every video not on the selected page is paused, so only the selected page plays.
                video.pause();
            }
        }
        VideoView video = videoOf(pages.get(position));
        if (video != null) {
            video.start();
        } else {
            // Picture pages advance after imgDelyed ms; video pages wait for their completion
            // callback instead.
            handler.postDelayed(nextPage, imgDelyed);
        }
    }

    private VideoView videoOf(View page) {
        if (page instanceof FrameLayout && ((FrameLayout) page).getChildAt(0) instanceof VideoView) {
            return (VideoView) ((FrameLayout) page).getChildAt(0);
        }
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pending move is cancelled so the handler stops running nextPage for a detached view.
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
