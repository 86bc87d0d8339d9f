/*
 * Gives a header pager one page per fragment, taken from the caller's list in order.
 */
package com.brarotia.zhilincommunity.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.brarotia.zhilincommunity.base.HeaderViewPagerFragment;

import java.util.List;

/**
 * Pages of the fragments under a scrolling header (HeaderViewPager): one page per fragment.
 */
public class HeaderFragmentAdapter extends FragmentPagerAdapter {
    /**
     * The list is kept by reference, so its order fixes the page order.
     */
    private final List<HeaderViewPagerFragment> fragments;

    public HeaderFragmentAdapter(FragmentManager fm, List<HeaderViewPagerFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only for a page it has not already attached.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return fragments == null ? 0 : fragments.size();
    }
}
