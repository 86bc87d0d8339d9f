/*
 * Holds a server response that Gson deserializes: an int status plus a data object with one
 * balance entry and a list of coupon entries. Gson fills the private fields by reflection,
 * matching each JSON key to the field name unless @SerializedName says otherwise. Renaming a field
 * therefore silently leaves it null or 0, because Gson skips keys it cannot match. The accessors
 * only copy references and never validate or convert. Amounts, ids, flags and times all stay
 * strings that callers must parse themselves.
 */
package com.brarotia.zhilincommunity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MyHoneyBean {

    /**
     * Stays null when the response has no "data" key, so callers must null-check before calling
     * getBalance or getCoupon.
     */
    private DataBean data;
    /**
     * As a primitive int this defaults to 0 when the key is missing, so a real 0 and an absent
     * status look the same.
     */
    private int status;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Payload node: the balance object and the coupon array are read independently, and either can
     * be null if its key is absent.
     */
    public static class DataBean {

        private BalanceBean balance;
        /**
         * Null when the key is missing; an empty JSON array gives an empty list, so callers should
         * handle both before iterating.
         */
        private List<CouponBean> coupon;

        public BalanceBean getBalance() {
            return balance;
        }

        public void setBalance(BalanceBean balance) {
            this.balance = balance;
        }

        public List<CouponBean> getCoupon() {
            return coupon;
        }

        /**
         * Stores the caller's list reference as is, so later changes to that list show through
         * getCoupon.
         */
        public void setCoupon(List<CouponBean> coupon) {
            this.coupon = coupon;
        }

        /**
         * Wraps the single cash_red value; nothing else from the balance object is mapped, so
         * extra keys there are dropped.
         */
        public static class BalanceBean {

            /**
             * Kept as a String exactly as received; any arithmetic needs parsing, and a null or
             * non-numeric value must be handled by the caller.
             */
            private String cash_red;

            public String getCash_red() {
                return cash_red;
            }

            public void setCash_red(String cash_red) {
                this.cash_red = cash_red;
            }
        }

        /**
         * One coupon record. Every field except staticX is a String, so flags such as is_use and
         * ids compare with equals on strings, not with ==.
         */
        public static class CouponBean {

            private String is_use;
            private String use_time;
            private String receive_time;
            private String coupon_type;
            private String stime;
            private String etime;
            private String usage_rules;
            private String usage_rules_img;
            private String use_conditions;
            /**
             * A String, not a number; summing or comparing amounts requires parsing first.
             */
            private String coupon_money;
            private String merchant_coupon_id;
            private String community_id;
            private String owner_id;
            /**
             * Held as received; this class defines no allowed values and does no checks.
             */
            private String jump_type;
            private String goods_id;
            private String nickname;
            private String title;
            private String consumer_qr_code;
            private String consumer_code;
            private String coupon_name;
            private String open_picture;
            private String open_front_picture;
            private String merchant_admin_id;
            private String id;
            private String shop_id;
            private String plate_name;

            // "static" is a Java keyword, so the JSON key is mapped onto staticX
            @SerializedName("static")
            private int staticX;

            /**
             * These accessors use stype before its declaration below, which Java allows because
             * field order inside a class body does not matter to methods.
             */
            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            /**
             * Declared after its accessors; Gson still maps it by name like every other field.
             */
            private String stype;


            public String getJump_type() {
                return jump_type;
            }

            public void setJump_type(String jump_type) {
                this.jump_type = jump_type;
            }

            public String getPlate_name() {
                return plate_name;
            }

            public void setPlate_name(String plate_name) {
                this.plate_name = plate_name;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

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

            public String getOwner_id() {
                return owner_id;
            }

            public void setOwner_id(String owner_id) {
                this.owner_id = owner_id;
            }

            public String getCommunity_id() {
                return community_id;
            }

            public void setCommunity_id(String community_id) {
                this.community_id = community_id;
            }

            public String getMerchant_coupon_id() {
                return merchant_coupon_id;
            }

            public void setMerchant_coupon_id(String merchant_coupon_id) {
                this.merchant_coupon_id = merchant_coupon_id;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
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

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Backed by goods_name, declared further down next to goods_img; both bind to keys of
             * the same names.
             */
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

            private String goods_name;
            private String goods_img;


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

            /**
             * Returns the raw string; an absent key gives null rather than a false value.
             */
            public String getIs_use() {
                return is_use;
            }

            public void setIs_use(String is_use) {
                this.is_use = is_use;
            }

            public String getUse_time() {
                return use_time;
            }

            public void setUse_time(String use_time) {
                this.use_time = use_time;
            }

            /**
             * Like the other time fields, a plain string in whatever format the response used; no
             * parsing or time zone handling happens here.
             */
            public String getReceive_time() {
                return receive_time;
            }

            public void setReceive_time(String receive_time) {
                this.receive_time = receive_time;
            }

            /**
             * consumer_code and consumer_qr_code are separate fields that are set independently,
             * and nothing keeps them consistent.
             */
            public String getConsumer_code() {
                return consumer_code;
            }

            public void setConsumer_code(String consumer_code) {
                this.consumer_code = consumer_code;
            }

            public String getConsumer_qr_code() {
                return consumer_qr_code;
            }

            public void setConsumer_qr_code(String consumer_qr_code) {
                this.consumer_qr_code = consumer_qr_code;
            }


            /**
             * Backed by the int field mapped from the "static" key; an absent key yields 0.
             */
            public int getStaticX() {
                return staticX;
            }

            public void setStaticX(int staticX) {
                this.staticX = staticX;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
