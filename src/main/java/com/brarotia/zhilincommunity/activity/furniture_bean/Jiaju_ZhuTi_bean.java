/*
 * Holds a topic reply as a list of rows, each with a themeid, a name and a child list. The
 * children carry sp-prefixed goods fields as well as stype, describe and merchant_admin_id, all as
 * strings with getters only.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * A topic page (code 208 subjectinfo): its rows; the row with themeid "8" holds the title and the
 * Base64 HTML header in its first child's spcontent.
 */
public class Jiaju_ZhuTi_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One topic row; the themeid identifies the row's kind.
     */
    public static class DataBean {
        private String themeid;
        private String name;
        private List<childBean> child;

        /**
         * A String here, unlike the int themeid in the home beans, so it must be tested with
         * equals, for example "8".equals(getThemeid()); == compares references and can fail for
         * equal text.
         */
        public String getThemeid() {
            return themeid;
        }

        public String getName() {
            return name;
        }

        /**
         * May be null or empty for a row; code that reads its first child must check the size
         * first.
         */
        public List<childBean> getChild() {
            return child;
        }

        public static class childBean {
            private String spcontent;
            private String spname;
            private String sppic;
            private String spprice;
            private String spsale;
            private String sptype;
            private String spurl;
            private String stype;
            private String describe;
            private String merchant_admin_id;

            /**
             * Holds Base64 text in the header row, so it must be decoded before it can be shown as
             * HTML.
             */
            public String getSpcontent() {
                return spcontent;
            }

            public String getSpname() {
                return spname;
            }

            public String getSppic() {
                return sppic;
            }

            /**
             * Price and sales are strings and must be parsed before any arithmetic on them.
             */
            public String getSpprice() {
                return spprice;
            }

            public String getSpsale() {
                return spsale;
            }

            public String getSptype() {
                return sptype;
            }

            public String getSpurl() {
                return spurl;
            }

            public String getStype() {
                return stype;
            }

            public String getDescribe() {
                return describe;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }
        }
    }
}
