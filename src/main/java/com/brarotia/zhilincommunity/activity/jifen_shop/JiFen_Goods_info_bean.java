/*
 * Holds one decoded points-item reply as plain getter/setter beans: an int status and a DataBean
 * with texts, two prices, a single image and a list of images. Nothing is computed or checked
 * here, so every field stays null, or 0 for status, until something sets it, and callers must
 * null-check data and its lists before use.
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import java.util.List;

/**
 * Code 521 (Score/score_goods_detail): one points item with its banner images and Base64 HTML detail.
 */
public class JiFen_Goods_info_bean {
    /**
     * An int status reads 0 when never set, so 0 cannot be told apart from a missing value.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The item.
     */
    public static class DataBean {
        private String img;
        private String goods_name;
        /**
         * Both prices are kept as text and shown as received; any sum or comparison needs parsing
         * first, which throws NumberFormatException on empty or non-numeric text.
         */
        private String goods_price;
        private String score_price;
        private String company;
        /**
         * images may be null as well as empty, so check it before filling a picture pager from it.
         */
        private List<String> images;
        private String detail;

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

        public String getScore_price() {
            return score_price;
        }

        public void setScore_price(String score_price) {
            this.score_price = score_price;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
