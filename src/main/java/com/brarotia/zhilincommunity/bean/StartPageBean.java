/*
 * Carries a start-page payload: data holds image and html strings, a length, a type, and url_id
 * and shop_id strings. Every field has a getter and a setter and is null until set.
 */
package com.brarotia.zhilincommunity.bean;

public class StartPageBean {
    /**
     * Null until setData is called, so read getData() with a null check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String img;
        private String html;
        /**
         * length is text; parse it before using it as a number.
         */
        private String length;
        /**
         * type is a string; switching on it while it is null throws NullPointerException, so check
         * it first.
         */
        private String type;
        /**
         * url_id and shop_id are separate string ids; either can be null while the other is set.
         */
        private String url_id;
        private String shop_id;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }

        public String getLength() {
            return length;
        }

        public void setLength(String length) {
            this.length = length;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl_id() {
            return url_id;
        }

        public void setUrl_id(String url_id) {
            this.url_id = url_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }
    }
}
