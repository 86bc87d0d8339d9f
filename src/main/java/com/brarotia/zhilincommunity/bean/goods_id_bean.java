/*
 * Pairs a goods_id with a priceid, both strings and null until set. The fields are
 * package-visible, so same-package code can skip the accessors.
 */
package com.brarotia.zhilincommunity.bean;

public class goods_id_bean {
    //商品 goods_id
    String goods_id;

    String priceid;

    public String getPriceid() {
        return priceid;
    }

    public void setPriceid(String priceid) {
        this.priceid = priceid;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
