/*
 * Gives a page of saved shops as a read-only list of DataBean entries. Each entry has an id, an
 * image, coupon and payment flags, a management mode, a description, a nickname, a star rating, a
 * status and a telephone.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShoucangThreeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String img;
        /**
         * Every field, flags and rating included, is a string with only a getter, so callers parse
         * or compare text.
         */
        private String is_coupon;
        private String is_payment;
        private String management_mode;
        private String miaoshu;
        private String nickname;
        /**
         * star_rating is text; parse it before any numeric use.
         */
        private String star_rating;
        private String status;
        private String telephone;

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getIs_coupon() {
            return is_coupon;
        }

        public String getIs_payment() {
            return is_payment;
        }

        public String getManagement_mode() {
            return management_mode;
        }

        public String getMiaoshu() {
            return miaoshu;
        }

        public String getNickname() {
            return nickname;
        }

        public String getStar_rating() {
            return star_rating;
        }

        public String getStatus() {
            return status;
        }

        public String getTelephone() {
            return telephone;
        }
    }
}
