/*
 * Holds a list of coupon entries. Each entry pairs the coupon fields (coupon_name, coupon_type,
 * coupon_money, use_conditions, stime, etime) with goods fields (goods_name, goods_img, goods_num,
 * goodspriceid, goods_id), plus title and nickname. Every field is a String with a plain getter
 * and setter, and the list itself is stored and returned by reference.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class UseCoupinBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * There is no constructor of its own, so a new entry starts with every field null until the
     * setters run.
     */
    public static class DataBean {
        private String id;
        private String title;
        private String coupon_name;
        private String coupon_type;
        /**
         * The amount is text, so arithmetic needs parsing. Double.parseDouble("5.00") gives 5.0,
         * parsing null throws NullPointerException, and parsing "" throws NumberFormatException.
         */
        private String coupon_money;
        private String use_conditions;
        private String goods_name;
        private String goods_img;
        /**
         * stime and etime are plain strings, so ordering them as text follows time order only when
         * both use the same fixed-width format.
         */
        private String stime;
        private String etime;
        private String nickname;
        /**
         * goods_num, goodspriceid and goods_id are independent strings, and nothing here checks
         * that they describe the same goods.
         */
        private String goods_num;
        private String goodspriceid;
        private String goods_id;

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

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoodspriceid() {
            return goodspriceid;
        }

        public void setGoodspriceid(String goodspriceid) {
            this.goodspriceid = goodspriceid;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }
    }
}
