package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;

/**
 * Holds a group-buying reply as getter and setter beans: data is a list of deals whose fields,
 * including both prices, are all strings. Any sums, comparisons or date work must therefore parse
 * them first and handle text that is not a number. Nothing here validates or defaults a value, so
 * data and every field stay null until set, and callers must check before use.
 */
public class Act_group_buying_bean {
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String hot_image;
        private String name;
        private String goods_price;
        private String store_price;
        private String remain_date;
        private String number;

        public String getHot_image() {
            return hot_image;
        }

        public void setHot_image(String hot_image) {
            this.hot_image = hot_image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }
    }
}
