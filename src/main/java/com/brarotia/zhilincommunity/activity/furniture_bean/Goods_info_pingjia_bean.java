/*
 * Holds one page of reviews as a data list of DataBean. Each field is a String with a getter and
 * no setter, so the values are fixed once the reply has been parsed.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * One page of a goods item's reviews (code 207 commentlist).
 */
public class Goods_info_pingjia_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One review: the author's nickname, the text, its time, the goods spec the review was about,
     * and two scores.
     */
    public static class DataBean {
        private String nickname;
        private String content;
        private String ctime;
        private String goods_property;
        /**
         * Both scores are strings and must be parsed before they can be averaged or turned into
         * stars.
         */
        private String quality_score;
        private String attitude_score;

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getCtime() {
            return ctime;
        }

        public String getGoods_property() {
            return goods_property;
        }

        public String getQuality_score() {
            return quality_score;
        }

        public String getAttitude_score() {
            return attitude_score;
        }
    }
}
