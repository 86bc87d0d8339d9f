/*
 * Wraps a list of Shop_bean_item entries; getShop returns the stored list itself, not a copy.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;

public class Shop_bean {

    List<Shop_bean_item> shop;

    public List<Shop_bean_item> getShop() {
        return shop;
    }

    public void setShop(List<Shop_bean_item> shop) {
        this.shop = shop;
    }


}
