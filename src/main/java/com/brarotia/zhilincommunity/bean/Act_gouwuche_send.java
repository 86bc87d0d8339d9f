/*
 * Holds a shop id and a list of cart entries, in the JSON shape shown in the field comment.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class Act_gouwuche_send {
    /**
     * shop_id : 4666
     * cart : [{"cart_id":"188","is_sp":"1"},{"cart_id":"189","is_sp":"1"}]
     */

    List<cartBean> cart;
    /**
     * Kept as a String although the sample value is numeric.
     */
    String shop_id;

    public List<cartBean> getCart() {
        return cart;
    }

    public void setCart(List<cartBean> cart) {
        this.cart = cart;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

}
