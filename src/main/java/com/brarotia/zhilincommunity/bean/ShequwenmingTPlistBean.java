/*
 * Lists a page of votes as DataBean rows under data. Each row gives an id, a title, days,
 * vote_turnout and three flags. Every field is a string, so the caller compares or parses flags
 * and counts. The list and all fields are null until their setters run.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * A page of community or property votes (codes 23, 34).
 */
public class ShequwenmingTPlistBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String title;
        /**
         * days is text, so any arithmetic on it needs parsing first.
         */
        private String days;
        private String vote_turnout;
        /**
         * is_ping, is_guo and is_comment are three separate string flags; nothing here ties one to
         * another.
         */
        private String is_ping;
        private String is_guo;
        private String is_comment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }

        public String getVote_turnout() {
            return vote_turnout;
        }

        public void setVote_turnout(String vote_turnout) {
            this.vote_turnout = vote_turnout;
        }

        public String getIs_ping() {
            return is_ping;
        }

        public void setIs_ping(String is_ping) {
            this.is_ping = is_ping;
        }

        public String getIs_guo() {
            return is_guo;
        }

        public void setIs_guo(String is_guo) {
            this.is_guo = is_guo;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }
    }
}
