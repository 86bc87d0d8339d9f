/*
 * Wraps a list of merchant entries, each made of ten String fields with getters only, so values
 * arrive through reflection and stay as text. The entry has the same field names as
 * LiebiaomeishiBean.ShopBean, minus order_num and merchant_admin_id. The two types share no
 * supertype, so one can't be passed where the other is expected.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One page of the merchants of a local category (code 133).
 */
public class LiebiaokafeiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String img;
        private String nickname;
        private String is_payment;
        private String management_mode;
        private String is_coupon;
        private String status;
        /**
         * Text, so Float.parseFloat("4.5") gives 4.5, while a null throws NullPointerException.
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
