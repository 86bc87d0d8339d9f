/*
 * Holds a decoded payment-success reply as getter/setter beans: an int status and a dataBean with
 * three texts and a list of goods beans, each giving ids, a name, an image and a price. No logic
 * runs here; absent values stay null and status stays 0.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import java.util.List;

/**
 * Success_gridview_adapter calls size() on the goods list it is given, so a reply without goods
 * must be handled before building that adapter from getData().getGoods().
 */
public class pay_success_bean {
    private int status;
    private dataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        private String cus_img;
        private String customer;
        private String tips;
        private List<goodsBean> goods;

        public String getCus_img() {
            return cus_img;
        }

        public void setCus_img(String cus_img) {
            this.cus_img = cus_img;
        }

        public String getCustomer() {
            return customer;
        }

        public void setCustomer(String customer) {
            this.customer = customer;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public List<goodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<goodsBean> goods) {
            this.goods = goods;
        }

        public static class goodsBean {
            private String goods_id;
            private String goods_name;
            /**
             * goods_price_id is separate from goods_id; both are strings, so code using them as
             * keys must keep them apart and compare with equals.
             */
            private String goods_price_id;
            private String img;
            /**
             * panic_price is the string the grid shows after "¥", unparsed; any sum needs parsing
             * first, which fails on empty text.
             */
            private String panic_price;
            private String shop_id;
            /**
             * shop_id and merchant_admin_id travel with each goods entry and are null when the
             * source leaves them out.
             */
            private String merchant_admin_id;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price_id() {
                return goods_price_id;
            }

            public void setGoods_price_id(String goods_price_id) {
                this.goods_price_id = goods_price_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getPanic_price() {
                return panic_price;
            }

            public void setPanic_price(String panic_price) {
                this.panic_price = panic_price;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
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
