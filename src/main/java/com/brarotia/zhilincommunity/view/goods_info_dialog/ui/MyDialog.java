/*
 * The builder-style setters set the durations and height before show is called. show pins the
 * window to the bottom and slides in the view recorded by setContentView. dismiss holds back the
 * real close until the slide-out ends. The dismissing flag stops repeated dismiss calls from
 * restarting the animation, and show clears it for the next round.
 */
package com.brarotia.zhilincommunity.view.goods_info_dialog.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Sheet that rises from the bottom of the screen at full width: its content slides in over
 * inDuration ms when shown and out over outDuration ms before the dialog closes.
 */
public class MyDialog extends Dialog {

    private long inDuration;
    private long outDuration;
    /**
     * Height given to the window on each show; the width is always MATCH_PARENT.
     */
    private int heightParam = ViewGroup.LayoutParams.WRAP_CONTENT;
    private View contentView;
    private boolean dismissing;

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    public MyDialog inDuration(long duration) {
        inDuration = duration;
        return this;
    }

    public MyDialog outDuration(long duration) {
        outDuration = duration;
        return this;
    }

    public MyDialog heightParam(int height) {
        heightParam = height;
        return this;
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // Only a view passed through this overload is recorded for animation.
        contentView = view;
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, heightParam);
        super.show();
        dismissing = false;
        if (contentView != null && inDuration > 0) {
            // Starting one screen height below puts the content out of sight before it slides up
            // to 0.
            contentView.setTranslationY(getContext().getResources().getDisplayMetrics().heightPixels);
            contentView.animate().translationY(0).setDuration(inDuration);
        } else if (contentView != null) {
            // Without an in-animation the offset is reset, because an earlier slide-out left the
            // view shifted down by its own height.
            contentView.setTranslationY(0);
        }
    }

    @Override
    public void dismiss() {
        // With no content, no out-duration, or no showing window, there is nothing to animate, so
        // the dialog closes at once.
        if (contentView == null || outDuration <= 0 || !isShowing()) {
            super.dismiss();
            return;
        }
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Shifting by the content's own height moves it below the bottom-anchored window. The real
        // dismiss runs only when the animation ends.
        contentView.animate().translationY(contentView.getHeight()).setDuration(outDuration)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        MyDialog.super.dismiss();
                    }
                });
    }
}
