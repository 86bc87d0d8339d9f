/*
 * Holds one list of messages, each with a type, content, ctime and two image strings, all plain
 * mutable String fields.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * Messages between the owner (type 1) and the property staff (type 2) on one work order (code 143).
 */
public class WuyeLiaotianBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * type is text, so a check reads "1".equals(type). Written that way, a null type gives
         * false instead of throwing, while == would compare identity rather than content.
         */
        private String type;
        private String content;
        private String ctime;
        /**
         * Every message keeps both property_img and shop_img, and nothing here picks one by type,
         * so the reader chooses which one to show.
         */
        private String property_img;
        private String shop_img;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getProperty_img() {
            return property_img;
        }

        public void setProperty_img(String property_img) {
            this.property_img = property_img;
        }

        public String getShop_img() {
            return shop_img;
        }

        public void setShop_img(String shop_img) {
            this.shop_img = shop_img;
        }
    }
}
