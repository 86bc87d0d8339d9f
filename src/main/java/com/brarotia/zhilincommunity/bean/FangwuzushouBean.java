/*
 * Holds the rental home data under one DataBean: a banner list and four post lists. shou, zu, gou
 * and qiu_zu all share the one HousesBean type, so code that handles one section's posts accepts
 * any of the others. Only getters exist, and unset lists stay null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The house rental home (code 61): banners and the newest posts of each of the four sections.
 */
public class FangwuzushouBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BanBean> ban;
        private List<HousesBean> shou;
        private List<HousesBean> zu;
        private List<HousesBean> gou;
        private List<HousesBean> qiu_zu;

        public List<BanBean> getBan() {
            return ban;
        }

        public List<HousesBean> getShou() {
            return shou;
        }

        public List<HousesBean> getZu() {
            return zu;
        }

        public List<HousesBean> getGou() {
            return gou;
        }

        public List<HousesBean> getQiu_zu() {
            return qiu_zu;
        }

        /**
         * Like the theme page banner but without content. It keeps link_type beside both link_id
         * and link_url, and leaves the choice of target to whoever reads it.
         */
        public static class BanBean {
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
    }
}
