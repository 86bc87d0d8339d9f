/*
 * Holds two unread counts as strings inside a single data object, each with a getter and setter.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * Unread counts of the home page and of the property notices (code 152).
 */
public class WeiduBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The counts are text, so numeric use needs Integer.parseInt: "0" gives 0, while null or
         * "" throws NumberFormatException.
         */
        private String gepmessage_num;
        private String pmessage_num;

        public String getGepmessage_num() {
            return gepmessage_num;
        }

        public void setGepmessage_num(String gepmessage_num) {
            this.gepmessage_num = gepmessage_num;
        }

        public String getPmessage_num() {
            return pmessage_num;
        }

        public void setPmessage_num(String pmessage_num) {
            this.pmessage_num = pmessage_num;
        }
    }
}
