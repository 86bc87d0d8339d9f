/*
 * Holds a category tab's reply as one DataBean. Its banner reuses ShouYe_frament_YeQian_Home's
 * BannerBean. Its childsort list of id, name and pic feeds gridview_banner_below_adapter. Its
 * themeBean rows hold childBean entries that gridview_adapter_other reads for pic, name, price,
 * sale, type and url.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * One category tab of a VIP shop home (code 202 sortindex): banner, child categories and theme rows.
 */
public class ShouYe_frament_YiJi_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Borrows the home tab's banner type, so both replies must share the same banner shape.
         */
        private ShouYe_frament_YeQian_Home.DataBean.BannerBean banner;
        private List<childsortBean> childsort;
        private List<themeBean> theme;

        public ShouYe_frament_YeQian_Home.DataBean.BannerBean getBanner() {
            return banner;
        }

        public List<childsortBean> getChildsort() {
            return childsort;
        }

        public List<themeBean> getTheme() {
            return theme;
        }

        /**
         * One child category; gridview_banner_below_adapter displays its pic and name.
         */
        public static class childsortBean {
            private String id;
            private String name;
            private String pic;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }
        }

        public static class themeBean {
            /**
             * An int, so it can be compared directly when choosing the row's layout.
             */
            private int themeid;
            private String name;
            private String isname;
            private List<childBean> child;

            public int getThemeid() {
                return themeid;
            }

            public String getName() {
                return name;
            }

            public String getIsname() {
                return isname;
            }

            public List<childBean> getChild() {
                return child;
            }

            /**
             * One goods cell for gridview_adapter_other. On a tap, type chooses the page to open,
             * and url is passed to that page as the id.
             */
            public static class childBean {
                private String pic;
                private String name;
                private String price;
                /**
                 * Joined into the sales text unchanged, so any value, including null, shows up as
                 * text.
                 */
                private String sale;
                private String type;
                private String url;

                public String getPic() {
                    return pic;
                }

                public String getName() {
                    return name;
                }

                public String getPrice() {
                    return price;
                }

                public String getSale() {
                    return sale;
                }

                public String getType() {
                    return type;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
