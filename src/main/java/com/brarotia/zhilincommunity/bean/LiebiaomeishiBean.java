/*
 * Models one data object holding a banner list of image strings and a shop list of merchant
 * records, with a getter and setter for each field. The two lists are independent: a banner
 * carries no id that points at a shop. Every value is text and returned by reference, so the class
 * only holds data and callers do any parsing, sorting or filtering.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class LiebiaomeishiBean {
    /**
     * Null until setData runs, so check it before calling getBanner or getShop.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Either list may be null or empty on its own, so code that shows banners and shops has to
         * guard each one separately.
         */
        private List<BannerBean> banner;
        private List<ShopBean> shop;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        public static class BannerBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }

        public static class ShopBean {
            private String id;
            private String img;
            private String nickname;
            /**
             * The order_num field is a String, and sorting shops by it as text puts "10" before
             * "9". Parse it with Integer.parseInt before comparing numerically.
             */
            private String order_num;
            private String is_payment;
            private String management_mode;
            private String is_coupon;
            /**
             * The status, is_payment, is_coupon and management_mode fields hold whatever codes
             * arrive. Compare them with equals, not ==.
             */
            private String status;
            private String star_rating;
            private String miaoshu;
            private String telephone;
            /**
             * Separate from id, and nothing here requires the two values to match.
             */
            private String merchant_admin_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getIs_payment() {
                return is_payment;
            }

            public void setIs_payment(String is_payment) {
                this.is_payment = is_payment;
            }

            public String getManagement_mode() {
                return management_mode;
            }

            public void setManagement_mode(String management_mode) {
                this.management_mode = management_mode;
            }

            public String getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(String is_coupon) {
                this.is_coupon = is_coupon;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStar_rating() {
                return star_rating;
            }

            public void setStar_rating(String star_rating) {
                this.star_rating = star_rating;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }
        }
    }
}
