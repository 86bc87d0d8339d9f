/*
 * Pairs a cart id with an is_sp flag, both kept as strings as in the sample JSON.
 */
package com.brarotia.zhilincommunity.bean;

public class Ccart_bean {
    /**
     * cart_id : 2679
     * is_sp : 0
     */

    String cart_id;
    String is_sp;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public String getIs_sp() {
        return is_sp;
    }

    public void setIs_sp(String is_sp) {
        this.is_sp = is_sp;
    }
}
