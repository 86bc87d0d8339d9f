/*
 * Holds a list of Goods_bean entries in the goods_id field, which is read and replaced whole
 * through its getter and setter.
 */
package com.brarotia.zhilincommunity.activity.login.community.zhoubianshangjia.fragment;

import java.util.List;

public class List_Goods_bean {
    List<Goods_bean> goods_id;

    public List<Goods_bean> getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(List<Goods_bean> goods_id) {
        this.goods_id = goods_id;
    }
}
