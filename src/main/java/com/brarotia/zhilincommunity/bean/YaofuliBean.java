/*
 * Holds one result in a data object whose DataBean alone is Serializable, so that inner object can
 * be written with Java serialization without its wrapper. DataBean keeps coupon fields and goods
 * fields side by side, plus pictures, a span in stime and etime, usage rules and flags. Nothing
 * ties which of these are filled to coupon_type, so readers must null-check whichever fields they
 * show.
 */
package com.brarotia.zhilincommunity.bean;

import java.io.Serializable;

/**
 * The prize one shake won (code 126).
 */
public class YaofuliBean {
    /**
     * YaofuliBean itself is not Serializable, so writing the wrapper to an ObjectOutputStream
     * throws NotSerializableException; only the object returned by getData() can be stored that
     * way.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field is a String, which is itself Serializable, so default serialization covers the
     * whole object. Java derives the stream version from the class's members, so adding, removing
     * or retyping a field makes earlier serialized copies fail to read back.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String shop_id;
        private String title;
        private String coupon_type;
        private String coupon_name;
        /**
         * coupon_money is text; taking "10" off "58" gives 48 only after both are parsed, while
         * string joining would give "5810".
         */
        private String coupon_money;
        private String use_conditions;
        private String goods_name;
        private String goods_img;
        private String open_picture;
        private String open_front_picture;
        /**
         * stime and etime are kept as text with no format checked; comparing them as strings gives
         * the right order only when both use one fixed-width format.
         */
        private String stime;
        private String etime;
        private String usage_rules;
        private String usage_rules_img;
        private String status;
        /**
         * is_ling and status are separate text fields, and nothing here keeps them consistent.
         */
        private String is_ling;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoupon_type() {
            return coupon_type;
        }

        public void setCoupon_type(String coupon_type) {
            this.coupon_type = coupon_type;
        }

        public String getCoupon_name() {
            return coupon_name;
        }

        public void setCoupon_name(String coupon_name) {
            this.coupon_name = coupon_name;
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

        public String getOpen_picture() {
            return open_picture;
        }

        public void setOpen_picture(String open_picture) {
            this.open_picture = open_picture;
        }

        public String getOpen_front_picture() {
            return open_front_picture;
        }

        public void setOpen_front_picture(String open_front_picture) {
            this.open_front_picture = open_front_picture;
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

        public String getUsage_rules() {
            return usage_rules;
        }

        public void setUsage_rules(String usage_rules) {
            this.usage_rules = usage_rules;
        }

        public String getUsage_rules_img() {
            return usage_rules_img;
        }

        public void setUsage_rules_img(String usage_rules_img) {
            this.usage_rules_img = usage_rules_img;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getIs_ling() {
            return is_ling;
        }

        public void setIs_ling(String is_ling) {
            this.is_ling = is_ling;
        }
    }
}
