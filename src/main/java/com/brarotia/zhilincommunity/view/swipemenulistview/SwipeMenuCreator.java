package com.brarotia.zhilincommunity.view.swipemenulistview;

/**
 * Fills the swipe menu that each row of a SwipeMenuListView gets.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
