/*
 * Carries a status int and a list of goods rows. Each row is a set of strings with plain accessors
 * that store and return values as given. Nothing is parsed or validated, so an empty page shows up
 * as an empty or null list rather than as an error.
 */
package com.brarotia.zhilincommunity.activity.search.bean;

import java.util.List;

/**
 * One page of the goods found by the global search (searchmore_good).
 */
public class Goods_More_ListBean {
    /**
     * A primitive, so it reads 0 until setStatus is called.
     */
    private int status;
    /**
     * Null until setData runs; guard against both null and an empty list before reading rows.
     */
    private List<dataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        /**
         * id, shop_id and merchant_admin_id are kept as three separate strings and are not
         * cross-checked here.
         */
        private String id;
        private String shop_id;
        private String merchant_admin_id;
        private String stype;
        private String img;
        private String goods_name;
        /**
         * goods_price and store_price are separate strings; any comparison between them needs
         * parsing first, which fails on non-numeric text.
         */
        private String goods_price;
        private String store_price;
        /**
         * month_sales is text, so parse it before sorting by it as a number.
         */
        private String month_sales;
        private String company;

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

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public void setMerchant_admin_id(String merchant_admin_id) {
            this.merchant_admin_id = merchant_admin_id;
        }

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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

        public String getMonth_sales() {
            return month_sales;
        }

        public void setMonth_sales(String month_sales) {
            this.month_sales = month_sales;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }
    }
}
