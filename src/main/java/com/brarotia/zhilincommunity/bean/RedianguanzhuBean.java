/*
 * Holds one DataBean of seven strings with plain accessors and no logic, all null until set. Even
 * the count register_num and the fields is_register, is_bm and allow_registration are strings, so
 * callers must parse or compare the text themselves.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * A community activity with its sign-up state (codes 130, 158).
 */
public class RedianguanzhuBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String etime;
        private String is_register;
        private String is_bm;
        private String allow_registration;
        /**
         * register_num is text, so changing it means parsing it first: "7" gives 7, and 8 is
         * stored back as "8". A null or non-numeric value makes Integer.parseInt throw
         * NumberFormatException.
         */
        private String register_num;
        private String html;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEtime() {
            return etime;
        }

        public void setEtime(String etime) {
            this.etime = etime;
        }

        public String getIs_register() {
            return is_register;
        }

        public void setIs_register(String is_register) {
            this.is_register = is_register;
        }

        public String getIs_bm() {
            return is_bm;
        }

        public void setIs_bm(String is_bm) {
            this.is_bm = is_bm;
        }

        public String getAllow_registration() {
            return allow_registration;
        }

        public void setAllow_registration(String allow_registration) {
            this.allow_registration = allow_registration;
        }

        public String getRegister_num() {
            return register_num;
        }

        public void setRegister_num(String register_num) {
            this.register_num = register_num;
        }

        public String getHtml() {
            return html;
        }

        public void setHtml(String html) {
            this.html = html;
        }
    }
}
