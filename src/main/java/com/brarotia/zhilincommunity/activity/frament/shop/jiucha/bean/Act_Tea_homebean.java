/*
 * Holds the parsed reply for the tea and liquor home pages as plain getter and setter beans. data
 * holds three lists: banner slides, recommended items, and categories with their sub-items. No
 * logic runs here, and nothing is validated or given a default. Only the category beans and their
 * children implement Serializable, so those alone can be passed as Serializable extras.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.jiucha.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /Api/mall/tealist (239) and /Api/mall/winelist (240): banner, recommended icons and
 * the category list handed to Frament_tea.
 */
public class Act_Tea_homebean {
    /**
     * Null until set, so a caller reading through getData() must handle a reply without data.
     */
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * Wraps the three lists of one reply; each list stays null if it is never set.
     */
    public static class dataBean {
        private List<bannerBean> banner;
        private List<commendlistBean> commendlist;
        private List<listBean> list;

        public List<bannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<bannerBean> banner) {
            this.banner = banner;
        }

        public List<commendlistBean> getCommendlist() {
            return commendlist;
        }

        public void setCommendlist(List<commendlistBean> commendlist) {
            this.commendlist = commendlist;
        }

        public List<listBean> getList() {
            return list;
        }

        public void setList(List<listBean> list) {
            this.list = list;
        }

        /**
         * One banner slide: the image to show plus link_type, link_url and merchant_admin_id for
         * what a tap should open, all kept as strings.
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
         * One recommended item; MyGridViewAdapter_Tea reads name and pic for each cell.
         */
        public static class commendlistBean {
            private String id;
            private String name;
            private String pic;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * A top-level category with its sub-items. For the whole object to serialize, every
         * element of the child list must also be Serializable, which is why childBean implements
         * it too.
         */
        public static class listBean implements Serializable {
            private String name;
            private List<childBean> child;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<childBean> getChild() {
                return child;
            }

            public void setChild(List<childBean> child) {
                this.child = child;
            }

            /**
             * One sub-item of a category with id, name and picture, all strings.
             */
            public static class childBean implements Serializable {
                private String id;
                private String name;
                private String pic;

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

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }
            }
        }
    }
}
