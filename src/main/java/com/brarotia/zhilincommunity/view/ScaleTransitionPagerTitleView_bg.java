/*
 * Adds a rounded background for the selected tab on top of the scale and colour transitions it
 * inherits.
 */
package com.brarotia.zhilincommunity.view;

import android.content.Context;

import com.brarotia.zhilincommunity.R;

/**
 * ScaleTransitionPagerTitleView whose selected title also stands on a rounded background.
 */
public class ScaleTransitionPagerTitleView_bg extends ScaleTransitionPagerTitleView {

    public ScaleTransitionPagerTitleView_bg(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setBackgroundResource(R.drawable.pager_title_selected_bg);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Resource 0 clears the background, so a deselected title has none.
        setBackgroundResource(0);
    }
}
