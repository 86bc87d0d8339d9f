// Stand-in for com.lzy.widget.HeaderScrollHelper: names the scrolling view of the page under a HeaderViewPager.
package com.lzy.widget;

import android.view.View;

public class HeaderScrollHelper {

    public interface ScrollableContainer {
        View getScrollableView();
    }
}
