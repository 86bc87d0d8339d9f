/*
 * Holds a list of product entries, each a flat set of String fields with one getter and one setter
 * per field. Nothing here parses, validates or computes, so every price, status and flag stays
 * text until a caller converts it. The outer object owns only the list reference: getData returns
 * that same list, so adding or removing items through it changes this bean. Fields that are never
 * assigned stay null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class GouwucheBean {
    /**
     * Null until setData runs or the field is filled by reflection. An empty list and a missing
     * one are different states here, so check for null before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so an entry can be created with new GouwucheBean.DataBean() without an outer
     * instance.
     */
    public static class DataBean {
        private String id;
        private String goods_name;
        private String img;
        /**
         * Prices are text. A value such as "12.50" needs Double.parseDouble or new
         * BigDecimal("12.50"). Integer.parseInt("12.50") throws NumberFormatException, and so does
         * Integer.parseInt(null).
         */
        private String goods_price;
        private String store_price;
        private String company;
        private String goods_status;
        /**
         * The flag-like fields are Strings, so compare them with equals. The == operator compares
         * references and can be false for equal text.
         */
        private String is_score_price;
        private String sp_price;
        private String sp_score;
        private String integration;
        private String options_system;
        private String is_sp;
        private String sys_price;
        private String sys_score;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getGoods_status() {
            return goods_status;
        }

        public void setGoods_status(String goods_status) {
            this.goods_status = goods_status;
        }

        public String getIs_score_price() {
            return is_score_price;
        }

        public void setIs_score_price(String is_score_price) {
            this.is_score_price = is_score_price;
        }

        public String getSp_price() {
            return sp_price;
        }

        public void setSp_price(String sp_price) {
            this.sp_price = sp_price;
        }

        public String getSp_score() {
            return sp_score;
        }

        public void setSp_score(String sp_score) {
            this.sp_score = sp_score;
        }

        public String getIntegration() {
            return integration;
        }

        public void setIntegration(String integration) {
            this.integration = integration;
        }

        public String getOptions_system() {
            return options_system;
        }

        public void setOptions_system(String options_system) {
            this.options_system = options_system;
        }

        public String getIs_sp() {
            return is_sp;
        }

        public void setIs_sp(String is_sp) {
            this.is_sp = is_sp;
        }

        public String getSys_price() {
            return sys_price;
        }

        public void setSys_price(String sys_price) {
            this.sys_price = sys_price;
        }

        public String getSys_score() {
            return sys_score;
        }

        public void setSys_score(String sys_score) {
            this.sys_score = sys_score;
        }
    }
}
