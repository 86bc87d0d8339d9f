/*
 * Holds an int status and a list of records, each carrying id, resident, vehicle, goods, image,
 * time, work order status and address values as strings. Every accessor is a plain getter or
 * setter with no validation, defaulting or conversion. Callers get exactly what was stored,
 * including null for anything never set.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class WuyechumenBean {

    /**
     * A primitive int, so it reads 0 until set and can't signal "missing".
     */
    private int status;
    /**
     * Null until set. setData keeps the given list reference without copying, so outside changes
     * to that list are visible here.
     */
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One record. All ten fields are Strings, so numeric, time or status comparisons need explicit
     * parsing by the caller.
     */
    public static class DataBean {

        private String id;
        private String resident_type;
        private String resident_name;
        private String vehicle_grade;
        private String vehicles_number;
        private String carry_goods;
        /**
         * A single String, whatever it contains; splitting or decoding it is left to the caller.
         */
        private String images;
        /**
         * Stored as an unparsed string, so sorting by it orders text, not time.
         */
        private String initating_time;
        /**
         * Kept as raw text; this class defines no status values and does no checks.
         */
        private String work_order_status;
        private String address;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getWork_order_status() {
            return work_order_status;
        }

        public void setWork_order_status(String work_order_status) {
            this.work_order_status = work_order_status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
