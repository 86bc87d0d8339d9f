/*
 * Holds three string values for a shop, its shop id, a coupon id and a scoregoods value, each with
 * a getter and setter that store and return it without any checks.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;

public class Shop_data_bean {
    String shop_id, couponid, scoregoods;

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getCouponid() {
        return couponid;
    }

    public void setCouponid(String couponid) {
        this.couponid = couponid;
    }

    public String getScoregoods() {
        return scoregoods;
    }

    public void setScoregoods(String scoregoods) {
        this.scoregoods = scoregoods;
    }

}
