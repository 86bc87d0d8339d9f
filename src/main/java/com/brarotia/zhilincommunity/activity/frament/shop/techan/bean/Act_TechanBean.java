/*
 * Plain data holder for the specialty home page. The root wraps one dataBean, which holds a banner
 * list and a category list. The code has no logic: each field has only a getter and a setter, and
 * a field that is never set stays null.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.bean;

import java.util.List;

/**
 * Reply of /Api/Mall/specialtysort (235): the specialty home banner and its category grid.
 */
public class Act_TechanBean {
    /**
     * getData returns null until setData has been called.
     */
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * The nested classes are static, so they can be created without an outer Act_TechanBean
     * instance.
     */
    public static class dataBean {
        private List<bannerBean> banner;
        private List<listBean> list;

        public List<bannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<bannerBean> banner) {
            this.banner = banner;
        }

        public List<listBean> getList() {
            return list;
        }

        public void setList(List<listBean> list) {
            this.list = list;
        }

        /**
         * link_type, link_url and merchant_admin_id are kept as raw strings. Nothing in this class
         * reads or converts them.
         */
        public static class bannerBean {
            private String image;
            private String link_type;
            private String link_url;
            private String merchant_admin_id;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }
        }

        /**
         * Act_TeChan_adapter shows name as the cell text and loads image as the cell picture. That
         * adapter does not read id.
         */
        public static class listBean {
            private String id;
            private String name;
            private String image;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
