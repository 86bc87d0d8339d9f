package com.brarotia.zhilincommunity.recyclerview;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the furniture home's lists; it carries only its view type, the content is read from
 * the beans at the same position.
 */
public class ClickEntity implements MultiItemEntity {
    private int itemType;

    public ClickEntity(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
