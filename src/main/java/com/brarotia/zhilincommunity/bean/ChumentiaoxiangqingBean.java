/*
 * Data holder for the record named in the class comment: a numeric status, a nested DataBean of
 * text fields, and a list of fee lines. Every field is reached through a plain getter and setter
 * pair with no validation or conversion. Setters store the given references as they are, so
 * callers see exactly what was set. Callers must handle nulls and parse any numeric or time text
 * themselves.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * 物业处理出门条
 */

public class ChumentiaoxiangqingBean {

    /**
     * Top-level status code, which is 0 until set; this class attaches no meaning to its values.
     */
    private int status;
    /**
     * Null until set, so callers of getData must check for null before reading nested fields.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created on its own with new
     * ChumentiaoxiangqingBean.DataBean() without an outer instance.
     */
    public static class DataBean {

        /**
         * Every field below is a String, including those whose names end in _time, _phone or
         * _status. No format or range is enforced, and values come back exactly as stored.
         */
        private String house_property_id;
        private String vehicles_number;
        private String address;
        private String f_time;
        private String vehicle_grade;
        private String bohui_content;
        private String resident_name;
        private String resident_phone;
        private String owners_phone;
        private String resident_type;
        private String approval_status;
        private String kefu_phone;
        private String work_order_status;
        private String kefu_time;
        private String yezhu_time;
        private String carry_goods;
        private String owner_name;
        /**
         * images holds one String rather than a list, and this class does no splitting of it.
         */
        private String images;
        private String application_time;
        private String initating_time;
        private String owner_id;
        private String release_time;
        /**
         * List of BBean fee lines. getB and setB pass the same list reference through, so edits
         * made through either side are shared.
         */
        private List<BBean> b;

        /**
         * Accessors do not follow field declaration order; each one simply reads or writes its own
         * field.
         */
        public String getBohui_content() {
            return bohui_content;
        }

        public void setBohui_content(String bohui_content) {
            this.bohui_content = bohui_content;
        }

        public String getF_time() {
            return f_time;
        }

        public void setF_time(String f_time) {
            this.f_time = f_time;
        }

        public String getOwners_phone() {
            return owners_phone;
        }

        public void setOwners_phone(String owners_phone) {
            this.owners_phone = owners_phone;
        }

        public String getKefu_phone() {
            return kefu_phone;
        }

        public void setKefu_phone(String kefu_phone) {
            this.kefu_phone = kefu_phone;
        }

        public String getResident_type() {
            return resident_type;
        }

        public void setResident_type(String resident_type) {
            this.resident_type = resident_type;
        }

        public String getResident_name() {
            return resident_name;
        }

        public void setResident_name(String resident_name) {
            this.resident_name = resident_name;
        }

        public String getResident_phone() {
            return resident_phone;
        }

        public void setResident_phone(String resident_phone) {
            this.resident_phone = resident_phone;
        }

        public String getVehicle_grade() {
            return vehicle_grade;
        }

        public void setVehicle_grade(String vehicle_grade) {
            this.vehicle_grade = vehicle_grade;
        }

        public String getVehicles_number() {
            return vehicles_number;
        }

        public void setVehicles_number(String vehicles_number) {
            this.vehicles_number = vehicles_number;
        }

        public String getCarry_goods() {
            return carry_goods;
        }

        public void setCarry_goods(String carry_goods) {
            this.carry_goods = carry_goods;
        }

        public String getApplication_time() {
            return application_time;
        }

        public void setApplication_time(String application_time) {
            this.application_time = application_time;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getInitating_time() {
            return initating_time;
        }

        public void setInitating_time(String initating_time) {
            this.initating_time = initating_time;
        }

        /**
         * work_order_status and approval_status are two separate status strings. This class keeps
         * no rule linking them, so callers must read each one on its own.
         */
        public String getWork_order_status() {
            return work_order_status;
        }

        public void setWork_order_status(String work_order_status) {
            this.work_order_status = work_order_status;
        }

        public String getHouse_property_id() {
            return house_property_id;
        }

        public void setHouse_property_id(String house_property_id) {
            this.house_property_id = house_property_id;
        }

        public String getApproval_status() {
            return approval_status;
        }

        public void setApproval_status(String approval_status) {
            this.approval_status = approval_status;
        }

        public String getRelease_time() {
            return release_time;
        }

        public void setRelease_time(String release_time) {
            this.release_time = release_time;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        /**
         * yezhu_time and kefu_time are independent strings; nothing here orders, compares or
         * parses them.
         */
        public String getYezhu_time() {
            return yezhu_time;
        }

        public void setYezhu_time(String yezhu_time) {
            this.yezhu_time = yezhu_time;
        }

        public String getKefu_time() {
            return kefu_time;
        }

        public void setKefu_time(String kefu_time) {
            this.kefu_time = kefu_time;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public void setOwner_name(String owner_name) {
            this.owner_name = owner_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public List<BBean> getB() {
            return b;
        }

        public void setB(List<BBean> b) {
            this.b = b;
        }

        /**
         * One entry of the b list, holding two Strings. The sample amount_payable of 3.00元 carries
         * its unit inside the text, so parsing it as a number needs that trailing character
         * removed first.
         */
        public static class BBean {
            /**
             * amount_payable : 3.00元
             * pay_service : 费用
             */

            private String amount_payable;
            private String pay_service;

            public String getPay_service() {
                return pay_service;
            }

            public void setPay_service(String pay_service) {
                this.pay_service = pay_service;
            }

            public String getAmount_payable() {
                return amount_payable;
            }

            public void setAmount_payable(String amount_payable) {
                this.amount_payable = amount_payable;
            }
        }
    }
}
