/*
 * Models one payload as an outer object whose single data object holds three lists: banner
 * entries, icon entries and posts, each post carrying its photo strings and a list of comments.
 * Every value, ids and flags included, is a String, and nothing in these classes sets a default,
 * so any field may be null. DataBean and every bean nested in it implement Serializable while the
 * outer class does not, so DataBean is the unit that can go through Java serialization. Only
 * is_shoucang on a post and the comment fields can be changed through setters.
 */
package com.brarotia.zhilincommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The flea market home (code 48): banners, the extra categories and one page of posts. Its data
 * is handed on to the category screens and the publish screen.
 */
public class TiaosaoshichangBean {
    /**
     * There is no setter or constructor for data, so no code in this class assigns it; it stays
     * null until the private field is filled from outside. getData() then returns that same
     * object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Serialization reaches through the three lists, so it succeeds only when the concrete List
     * objects stored here are serializable as well.
     */
    public static class DataBean implements Serializable {
        /**
         * The getters return the stored lists themselves, so adding or removing entries through
         * one caller changes what every other holder of this DataBean sees.
         */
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

        /**
         * link_type, link_id, link_url and shop_id are four independent strings, and nothing here
         * checks which of them are filled for a given link_type.
         */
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

        /**
         * id is kept as text, so compare it with equals; == on String tests identity, not content.
         */
        public static class IconBean implements Serializable {
            private String id;
            private String class_name;
            private String icon;

            public String getId() {
                return id;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getIcon() {
                return icon;
            }
        }

        /**
         * An empty article_photo or pl list and a null one are both possible, so each needs its
         * own check.
         */
        public static class LstBean implements Serializable {
            private String id;
            private String class_id;
            private String avatar;
            private String nickname;
            private String transaction_type;
            private String item_detail;
            private String duan_time;
            /**
             * This is the only field in LstBean with a setter, so it can be updated in place on a
             * loaded post, and every list holding that same object shows the new value.
             */
            private String is_shoucang;
            private List<String> article_photo;
            private List<PlBean> pl;

            public String getId() {
                return id;
            }

            public String getClass_id() {
                return class_id;
            }

            public String getAvatar() {
                return avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public String getTransaction_type() {
                return transaction_type;
            }

            public String getItem_detail() {
                return item_detail;
            }

            public String getDuan_time() {
                return duan_time;
            }

            public String getIs_shoucang() {
                return is_shoucang;
            }

            public void setIs_shoucang(String is_shoucang) {
                this.is_shoucang = is_shoucang;
            }

            public List<String> getArticle_photo() {
                return article_photo;
            }

            public List<PlBean> getPl() {
                return pl;
            }

            /** A comment on a post; hid is the comment it answers ("0" for none). */
            public static class PlBean implements Serializable {
                /**
                 * Unlike the other beans in this file, every PlBean field has a setter, so a
                 * comment can be created with the implicit no-argument constructor, filled
                 * entirely by local code and added to a post's pl list.
                 */
                private String id;
                private String market_id;
                private String owner_id;
                private String nickname;
                private String con;
                /**
                 * hid is text, so the "0" case is tested with "0".equals(hid); a null hid is a
                 * separate case from "0".
                 */
                private String hid;
                private String huid;
                private String pnickname;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMarket_id() {
                    return market_id;
                }

                public void setMarket_id(String market_id) {
                    this.market_id = market_id;
                }

                public String getOwner_id() {
                    return owner_id;
                }

                public void setOwner_id(String owner_id) {
                    this.owner_id = owner_id;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public String getCon() {
                    return con;
                }

                public void setCon(String con) {
                    this.con = con;
                }

                public String getHid() {
                    return hid;
                }

                public void setHid(String hid) {
                    this.hid = hid;
                }

                public String getHuid() {
                    return huid;
                }

                public void setHuid(String huid) {
                    this.huid = huid;
                }

                public String getPnickname() {
                    return pnickname;
                }

                public void setPnickname(String pnickname) {
                    this.pnickname = pnickname;
                }
            }
        }
    }
}
