/*
 * Holds one package-visible cart_id string that stays null until set.
 */
package com.brarotia.zhilincommunity.bean;

public class cartBean {
    String cart_id;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }
}
