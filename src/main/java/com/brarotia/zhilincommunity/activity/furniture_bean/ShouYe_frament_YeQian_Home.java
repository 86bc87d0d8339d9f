/*
 * Holds the first home tab's reply as a DataBean with a banner and a list of theme rows. The
 * banner holds rows, each a list of ChildBean pictures. Each theme has an int themeid, a name, an
 * isname flag and childBean entries that carry pic, name, describe, price, oldprice, sale,
 * isstock, type and url, all as strings.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * The first tab of a VIP shop home (code 201 index): a banner and theme rows.
 */
public class ShouYe_frament_YeQian_Home {
    /**
     * A single object holding both the banner and the theme list.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private BannerBean banner;
        private List<ThemeBean> theme;

        public BannerBean getBanner() {
            return banner;
        }

        public List<ThemeBean> getTheme() {
            return theme;
        }

        /**
         * ShouYe_frament_YiJi_bean also uses BannerBean as its banner type, so changing its fields
         * changes how both replies are read.
         */
        public static class BannerBean {
            private List<RowsBean> rows;

            public List<RowsBean> getRows() {
                return rows;
            }

            /**
             * One banner row, holding one or more pictures.
             */
            public static class RowsBean {
                private List<ChildBean> child;

                public List<ChildBean> getChild() {
                    return child;
                }

                /** One banner picture; type "2" category, "3" goods, "4" topic, url is their id. */
                public static class ChildBean {
                    private String pic;
                    private String type;
                    private String name;
                    private String url;

                    public String getPic() {
                        return pic;
                    }

                    public String getType() {
                        return type;
                    }

                    public String getName() {
                        return name;
                    }

                    public String getUrl() {
                        return url;
                    }
                }
            }
        }

        /** One theme row; themeid picks its layout. */
        public static class ThemeBean {
            /**
             * Held as an int, unlike the String themeid in Jiaju_ZhuTi_bean, so it can be tested
             * with == or a switch.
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
             * One entry in a theme row, with a picture, texts, prices and a type/url pair.
             */
            public static class childBean {
                private String pic;
                private String name;
                private String describe;
                private String price;
                /**
                 * The old price and the current price are both strings; showing a discount means
                 * parsing both.
                 */
                private String oldprice;
                private String sale;
                /**
                 * The stock flag is text and is tested by comparing strings.
                 */
                private String isstock;
                private String type;
                private String url;

                public String getPic() {
                    return pic;
                }

                public String getName() {
                    return name;
                }

                public String getDescribe() {
                    return describe;
                }

                public String getPrice() {
                    return price;
                }

                public String getOldprice() {
                    return oldprice;
                }

                public String getSale() {
                    return sale;
                }

                public String getIsstock() {
                    return isstock;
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
