/*
 * Holds the exchange-record reply: an int status plus a data list of dataBean records. Unlike the
 * furniture beans, both levels have setters, so these objects can be built or changed in code as
 * well as parsed. Every record field is a String, prices and order_status included, so tests
 * against the status codes must compare text such as "1".
 */
package com.brarotia.zhilincommunity.activity.jifen_shop;

import java.util.List;

/**
 * Code 524 (Score/score_log): the member's points exchange records; order_status 0 unpaid, 1 not collected, 2 collected.
 */
public class DuiHuanJiLu_bean {
    /**
     * The reply's own status, separate from each record's order_status string.
     */
    private int status;
    private List<dataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        // Keeps the given list itself rather than a copy, so later changes to that list show up
        // through getData.
        this.data = data;
    }

    /**
     * One exchange record.
     */
    public static class dataBean {
        private String order_id;
        private String order_time;
        /**
         * Compare it with equals against "0", "1" or "2"; an unexpected value matches none of
         * them.
         */
        private String order_status;
        private String payment_method;
        private String score_goods_id;
        private String goods_name;
        /**
         * The money price and the points price are both text, and need parsing before any
         * arithmetic.
         */
        private String goods_price;
        private String score_price;
        private String img;
        private String company;
        /**
         * The member number is kept alongside each record as a string.
         */
        private String member_no;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_time() {
            return order_time;
        }

        public void setOrder_time(String order_time) {
            this.order_time = order_time;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public String getScore_goods_id() {
            return score_goods_id;
        }

        public void setScore_goods_id(String score_goods_id) {
            this.score_goods_id = score_goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getScore_price() {
            return score_price;
        }

        public void setScore_price(String score_price) {
            this.score_price = score_price;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public String getMember_no() {
            return member_no;
        }

        public void setMember_no(String member_no) {
            this.member_no = member_no;
        }
    }
}
