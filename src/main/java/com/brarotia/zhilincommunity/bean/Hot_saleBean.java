/*
 * Describes a response holding a single data object, which carries two independent lists. One list
 * holds goods entries with prices, counts and a time window; the other holds carousel entries that
 * have only a picture string. The classes only store and return what is set on them: nothing links
 * a carousel item to a goods item by index or id, and no field is parsed or range-checked. Lists
 * are returned by reference.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class Hot_saleBean {
    /**
     * A single object here, not a list. getData returns null until it is set, so a chain such as
     * getData().getGoods() needs the outer value checked first.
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
         * The goods and carou lists can differ in length, so code that pairs them by position must
         * stay within each list's own size.
         */
        private List<GoodsBean> goods;
        private List<CarouBean> carou;

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public List<CarouBean> getCarou() {
            return carou;
        }

        public void setCarou(List<CarouBean> carou) {
            this.carou = carou;
        }

        public static class GoodsBean {
            /**
             * The id and goods_id fields are separate, and no rule links them. Both are free text,
             * so use the one the consumer expects.
             */
            private String id;
            private String goods_id;
            private String name;
            private String type;
            private String stype;
            private String hot_status;
            private String hot_image;
            /**
             * The number field is text. Integer.parseInt("3") gives 3, but "3.0" throws
             * NumberFormatException, as does null.
             */
            private String number;
            private String goods_price;
            private String store_price;
            /**
             * The remain_date, hot_stime and hot_etime fields are kept exactly as received. Any
             * countdown or window check has to parse them in the format the server uses.
             */
            private String remain_date;
            private String hot_stime;
            private String hot_etime;
            private String merchant_admin_id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getHot_status() {
                return hot_status;
            }

            public void setHot_status(String hot_status) {
                this.hot_status = hot_status;
            }

            public String getHot_image() {
                return hot_image;
            }

            public void setHot_image(String hot_image) {
                this.hot_image = hot_image;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getStore_price() {
                return store_price;
            }

            public void setStore_price(String store_price) {
                this.store_price = store_price;
            }

            public String getRemain_date() {
                return remain_date;
            }

            public void setRemain_date(String remain_date) {
                this.remain_date = remain_date;
            }

            public String getHot_stime() {
                return hot_stime;
            }

            public void setHot_stime(String hot_stime) {
                this.hot_stime = hot_stime;
            }

            public String getHot_etime() {
                return hot_etime;
            }

            public void setHot_etime(String hot_etime) {
                this.hot_etime = hot_etime;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }
        }

        public static class CarouBean {
            /**
             * The only field of a carousel item, and null when the entry doesn't include it.
             */
            private String picture;

            public String getPicture() {
                return picture;
            }

            public void setPicture(String picture) {
                this.picture = picture;
            }
        }
    }
}
