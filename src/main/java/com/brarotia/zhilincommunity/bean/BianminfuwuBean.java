/*
 * Holds a theme page as a read-only tree. The root exposes one DataBean, which carries a text
 * value r, the banner list and the shop list. There are no setters or constructors, so the private
 * fields are filled from outside the normal API and callers can only read them. Every leaf value
 * is a String, including flag-like and count-like ones such as is_payment or order_num, so callers
 * compare or parse them themselves.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * A theme page (code 132): its title, banners and one page of its merchants.
 */
public class BianminfuwuBean {
    /**
     * Stays null until something assigns it, so callers must check getData() before walking down
     * the tree.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String r;
        /**
         * May be null rather than empty when never set, so check it before iterating.
         */
        private List<BannerBean> banner;
        private List<ShopBean> shop;

        public String getR() {
            return r;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        /**
         * A banner carries link_id and link_url side by side with a link_type string. This class
         * does not choose between them; whoever reads the banner does.
         */
        public static class BannerBean {
            private String image;
            private String link_type;
            private String link_id;
            private String link_url;
            private String shop_id;
            private String content;

            public String getImage() {
                return image;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getLink_id() {
                return link_id;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getShop_id() {
                return shop_id;
            }

            public String getContent() {
                return content;
            }
        }

        public static class ShopBean {
            private String id;
            private String img;
            private String nickname;
            /**
             * Kept as a String like the other is_ fields, so any test on it is a string comparison
             * and not a boolean check.
             */
            private String is_cu;
            private String order_num;
            private String is_payment;
            private String management_mode;
            private String is_coupon;
            private String status;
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
}
