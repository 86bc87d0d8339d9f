package com.brarotia.zhilincommunity.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row reveals when swiped, in the order they were added (that order is the index
 * reported on a click).
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> menuItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return menuItems;
    }
}
