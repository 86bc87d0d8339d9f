/*
 * Holds one coupon entry of plain String fields, with getters and setters and no validation. The
 * same type is the element of couponlist in Confirm_an_order_bean.dataBean.listBean and
 * Now_order_confirm_bean.dataBean.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;


public class Coupon_bean {
    private String id;
    private String title;
    /**
     * stime and etime are kept as raw Strings; nothing here parses or compares them.
     */
    private String stime;
    private String etime;
    private String coupon_type;
    private String use_conditions;
    /**
     * A String, unlike the double coupon_money in Now_order_confirm_bean's couponinfoBean, so it
     * must be parsed before computing with it.
     */
    private String coupon_money;
    private String goods_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStime() {
        return stime;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getEtime() {
        return etime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getCoupon_type() {
        return coupon_type;
    }

    public void setCoupon_type(String coupon_type) {
        this.coupon_type = coupon_type;
    }

    public String getUse_conditions() {
        return use_conditions;
    }

    public void setUse_conditions(String use_conditions) {
        this.use_conditions = use_conditions;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public void setCoupon_money(String coupon_money) {
        this.coupon_money = coupon_money;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }
}
