/*
 * Holds the goods of one child sort as a data list, each with id, name, price, picture, recommend,
 * sold count and company. The fields are read-only strings filled by parsing.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * The goods of one child sort (code 204 goodlist).
 */
public class Jiaju_Two_Classify_List_Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One goods row in the child sort's list.
     */
    public static class DataBean {
        private String id;
        private String goods_name;
        /**
         * Price is kept as text, exactly as received; arithmetic on it needs parsing first.
         */
        private String goods_price;
        private String img;
        private String recommend;
        /**
         * The sold count is text too, so totals or sorting by it need parsing.
         */
        private String sold_num;
        private String company;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getImg() {
            return img;
        }

        public String getRecommend() {
            return recommend;
        }

        public String getSold_num() {
            return sold_num;
        }

        public String getCompany() {
            return company;
        }
    }
}
