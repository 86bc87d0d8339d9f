/*
 * Holds one parsed list reply: a data list of DataBean shops. Every field is a String with a
 * getter only, so the values come from parsing and nothing here converts or checks them.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * One page of the shops of a convenience-service or nearby-merchant category (codes 216, 559, 234).
 */
public class Bianminfuwu_type_list_bean {
    /**
     * Remains null unless the parsed reply supplies it, so callers must check it before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One shop. The flag fields is_cu, is_payment and is_coupon are strings, so callers test them
     * by comparing text rather than as booleans.
     */
    public static class DataBean {
        private String id;
        private String img;
        private String nickname;
        private String is_cu;
        /**
         * The order count is text; sorting or doing arithmetic on it requires parsing first, and
         * empty or non-numeric values must be handled.
         */
        private String order_num;
        private String is_payment;
        private String management_mode;
        private String is_coupon;
        private String status;
        /**
         * The rating is text as well; drawing stars from it requires parsing and a fallback for an
         * empty value.
         */
        private String star_rating;
        private String miaoshu;
        private String telephone;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getNickname() {
            return nickname;
        }

        public String getIs_cu() {
            return is_cu;
        }

        public String getOrder_num() {
            return order_num;
        }

        public String getIs_payment() {
            return is_payment;
        }

        public String getManagement_mode() {
            return management_mode;
        }

        public String getIs_coupon() {
            return is_coupon;
        }

        public String getStatus() {
            return status;
        }

        public String getStar_rating() {
            return star_rating;
        }

        public String getMiaoshu() {
            return miaoshu;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
