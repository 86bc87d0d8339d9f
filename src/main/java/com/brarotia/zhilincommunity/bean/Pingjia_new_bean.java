/*
 * Read-only wrapper of an int status and a DataBean that carries an order_id and a goodlist of
 * items. The top two levels have no setters, so status starts at 0 and data at null unless filled
 * by reflection. A status of 0 therefore cannot tell a real zero from a value that was never
 * filled.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class Pingjia_new_bean {
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private List<GoodlistBean> goodlist;

        public String getOrder_id() {
            return order_id;
        }

        public List<GoodlistBean> getGoodlist() {
            return goodlist;
        }

        /**
         * Items expose img and the two scores for reading, and the two scores plus con for
         * writing. getGoodlist returns the stored list, so setting these on its items edits this
         * bean in place.
         */
        public static class GoodlistBean {
            private String goods_id;
            private String img;
            private String quality_score;
            private String attitude_score;
            private String con;

            public String getImg() {
                return img;
            }

            public String getQuality_score() {
                return quality_score;
            }

            public void setQuality_score(String quality_score) {
                this.quality_score = quality_score;
            }

            public String getAttitude_score() {
                return attitude_score;
            }

            public void setAttitude_score(String attitude_score) {
                this.attitude_score = attitude_score;
            }

            public void setCon(String con) {
                this.con = con;
            }
        }
    }
}
