/*
 * Models the encyclopedia home data as three lists held by one DataBean: banners, category icons
 * and articles. DataBean and all three element classes implement Serializable, but the outer
 * wrapper does not, so DataBean is the object that can be written out whole. That works only if
 * each list instance is itself serializable, as ArrayList is.
 */
package com.brarotia.zhilincommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The life encyclopedia home and its search (code 56): banners, category icons (with the colour of
 * their tags) and one page of articles. The data is handed to the icon pages as "gird".
 */
public class ShenghuobaikeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * No serialVersionUID is declared, so Java computes one from the class shape. Adding or
     * removing a field here changes that value, and copies serialized before the change then fail
     * to read back.
     */
    public static class DataBean implements Serializable {
        private List<BannerBean> banner;
        private List<IconBean> icon;
        private List<LstBean> lst;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public List<IconBean> getIcon() {
            return icon;
        }

        public List<LstBean> getLst() {
            return lst;
        }

        public static class BannerBean implements Serializable {
            private String image;
            private String link_type;
            private String link_id;
            private String link_url;
            private String shop_id;

            public String getImage() {
                return image;
            }

            public String getLink_type() {
                return link_type;
            }

            public String getLink_id() {
                return link_id;
            }

            public String getLink_url() {
                return link_url;
            }

            public String getShop_id() {
                return shop_id;
            }
        }

        public static class IconBean implements Serializable {
            private String id;
            private String class_name;
            private String icon;
            /**
             * The tag colour is stored as three separate String components. Each must be parsed to
             * a number before a colour is built, and a null component fails that parse.
             */
            private String r;
            private String g;
            private String b;

            public String getId() {
                return id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getIcon() {
                return icon;
            }

            public String getR() {
                return r;
            }

            public String getG() {
                return g;
            }

            public String getB() {
                return b;
            }
        }

        public static class LstBean implements Serializable {
            private String id;
            /**
             * The only primitive field in this file. If the value is never assigned it stays 0,
             * which cannot be told apart from a real 0.
             */
            private int type;
            private String title;
            private String item_detail;
            private String ctime;
            private List<String> article_photo;

            public String getId() {
                return id;
            }

            public int getType() {
                return type;
            }

            public String getTitle() {
                return title;
            }

            public String getItem_detail() {
                return item_detail;
            }

            public String getCtime() {
                return ctime;
            }

            public List<String> getArticle_photo() {
                return article_photo;
            }
        }
    }
}
