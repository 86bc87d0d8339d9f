/*
 * Carries the list of claimable coupons as dataBean rows. Every field is a String reached through
 * a plain getter and setter pair that stores and returns the value as given, with no parsing,
 * defaults or checks, so any number or date handling falls to the caller.
 */
package com.brarotia.zhilincommunity.activity.login.score;

import java.util.List;

/**
 * Code 561 (HttpJsonRusult.couponlist): the shop coupons a member can claim on the welfare page.
 */
public class Couponlist_bean {
    /**
     * Stays null until setData runs, and setData keeps the caller's list itself, so later changes
     * to that list show through getData.
     */
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    /**
     * One coupon; coupon_type 1 threshold, 2 per-amount, 3 gift goods, 5 discount, 6 single-item price.
     */
    public static class dataBean {
        private String id;
        private String shop_id;
        private String coupon_name;
        /**
         * Held as text, so match the types listed above with a string comparison such as
         * "5".equals(getCoupon_type()), which is also false when the field is null.
         */
        private String coupon_type;
        /**
         * Amount and condition are strings; parse them before any arithmetic and expect a
         * NumberFormatException on non-numeric text.
         */
        private String coupon_money;
        private String use_conditions;
        /**
         * Start and end times are kept as unparsed strings, so comparing them as dates needs the
         * caller to parse them first.
         */
        private String stime;
        private String etime;
        private String goods_name;
        private String goods_img;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getUse_conditions() {
            return use_conditions;
        }

        public void setUse_conditions(String use_conditions) {
            this.use_conditions = use_conditions;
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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }
    }
}
