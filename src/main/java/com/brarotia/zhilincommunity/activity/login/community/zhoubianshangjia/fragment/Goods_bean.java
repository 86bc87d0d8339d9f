/*
 * Plain holder for a goods id string and an is_sp string, each with a getter and setter that store
 * or return the value unchanged.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

public class Goods_bean {

       String goods_id;//商品id
    String is_sp;

    public String getIs_sp() {
        return is_sp;
    }

    public void setIs_sp(String is_sp) {
        this.is_sp = is_sp;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }
}
