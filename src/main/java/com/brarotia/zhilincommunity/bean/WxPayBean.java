/*
 * Holds the order a response returns in one data object; WxPayBean2 extends this class without
 * adding members, so any change to DataBean here changes both. Every field is a String kept
 * exactly as received, which matters because sign is computed over the payment values, and any
 * reformatting, such as turning timestamp into a number, would no longer match it.
 */
package com.brarotia.zhilincommunity.bean;

import com.google.gson.annotations.SerializedName;

/**
 * A WeChat Pay order the server prepared ("down order"): the signed fields WXpay hands to WeChat, and the order id the status query asks about.
 */
public class WxPayBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        /**
         * Maps the JSON key "package" to packageX because package is a reserved word in Java and
         * cannot name a field.
         */
        @SerializedName("package")
        private String packageX;
        private String sign;
        /**
         * orderid is not among the signed values, so reading or storing it separately has no
         * effect on sign.
         */
        private String orderid;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getPackageX() {
            return packageX;
        }

        public void setPackageX(String packageX) {
            this.packageX = packageX;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }
    }
}
