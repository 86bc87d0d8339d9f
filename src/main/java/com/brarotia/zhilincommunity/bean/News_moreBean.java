/*
 * Wraps one detail record with a title, a time, the body text and a flag, all Strings behind
 * getters and setters.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * Detail of a notice (codes 35, 18, 33) or of a policy / service guide (codes 20, 22).
 */
public class News_moreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A single object, not a list. is_shoucang is a flag String rather than a boolean, and any
     * field is null when its key is missing.
     */
    public static class DataBean {
        private String title;
        private String times;
        private String con;
        private String is_shoucang;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getIs_shoucang() {
            return is_shoucang;
        }

        public void setIs_shoucang(String is_shoucang) {
            this.is_shoucang = is_shoucang;
        }
    }
}
