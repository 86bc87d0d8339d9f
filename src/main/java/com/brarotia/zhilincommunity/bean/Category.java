/*
 * Models one list group in which position 0 is a header row holding the group name. Later
 * positions map into four parallel string lists, and addItem always appends to all four together,
 * so they stay the same length.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.ArrayList;
import java.util.List;

public class Category {

    /**
     * 此类是封装ListView的一组一项的数据对象类。
     * 可根据需要添加其他字段标记
     */

    private List<String> mCategoryItem = new ArrayList<>();
    private List<String> mCategoryItem2 = new ArrayList<>();
    private List<String> mCategoryItem3 = new ArrayList<>();
    private List<String> mCategoryItem4 = new ArrayList<>();

    private String mCategoryName;

    public Category(String mCategroyName) {
        this.mCategoryName = mCategroyName;
    }

    public String getmCategoryName() {
        return mCategoryName;
    }

    public void addItem(String pItemName,String b,String c,String d) {
        mCategoryItem.add(pItemName);
        mCategoryItem2.add(b);
        mCategoryItem3.add(c);
        mCategoryItem4.add(d);
    }

    /**
     * Position 0 returns the group name and position p returns item p-1. With two items added,
     * positions 1 and 2 read indices 0 and 1, and position 3 throws IndexOutOfBoundsException.
     * getItem2 to getItem4 use the same mapping on their own lists.
     */
    public String getItem(int pPosition) {
        if (pPosition == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem.get(pPosition - 1);
        }
    }
    public String getItem2(int pPosition) {
        if (pPosition == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem2.get(pPosition - 1);
        }
    }
    public String getItem3(int pPosition) {
        if (pPosition == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem3.get(pPosition - 1);
        }
    }
    public String getItem4(int pPosition) {
        if (pPosition == 0) {
            return mCategoryName;
        } else {
            return mCategoryItem4.get(pPosition - 1);
        }
    }

    /**
     * Counts the header row, so an empty group reports 1.
     */
    public int getItemCount() {
        return mCategoryItem.size() + 1;
    }
}
