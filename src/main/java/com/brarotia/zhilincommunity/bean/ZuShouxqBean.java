/*
 * Holds one detailed listing as read-only data. The outer bean wraps a single DataBean whose
 * fields are all private with getters only. Nothing in these classes ever assigns the fields, so
 * they can only be filled from outside, by reflection or deserialization. Every value except
 * housing_label_name is a String, including figures such as rental, price, floor, buil_area and
 * use_area, so any arithmetic needs parsing first.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One house for sale or for rent in detail (code 69).
 */
public class ZuShouxqBean {
    /**
     * There is no setter, so this stays null unless filled from outside; callers must check it
     * before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String owner_type;
        private String ctime;
        private String publisher;
        private String phone;
        /**
         * rental and price are separate fields, and nothing here says which one a listing fills,
         * so either may be null.
         */
        private String rental;
        private String price;
        private String shequ_name;
        private String floor;
        private String orientation;
        private String address;
        private String apartment_layout;
        private String renovation;
        private String structure;
        private String housing_cate;
        private String building_age;
        private String property_right;
        private String buil_area;
        private String use_area;
        /**
         * The only list field. It comes back as the stored list itself, null when absent, with its
         * labels in the order given.
         */
        private List<String> housing_label_name;
        private String supporting;
        private String details_desc;
        private String house_number;
        /**
         * A single String, unlike housing_label_name, which is a List.
         */
        private String images;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOwner_type() {
            return owner_type;
        }

        public String getCtime() {
            return ctime;
        }

        public String getPublisher() {
            return publisher;
        }

        public String getPhone() {
            return phone;
        }

        public String getRental() {
            return rental;
        }

        public String getPrice() {
            return price;
        }

        public String getShequ_name() {
            return shequ_name;
        }

        public String getFloor() {
            return floor;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getAddress() {
            return address;
        }

        public String getApartment_layout() {
            return apartment_layout;
        }

        public String getRenovation() {
            return renovation;
        }

        public String getStructure() {
            return structure;
        }

        public String getHousing_cate() {
            return housing_cate;
        }

        public String getBuilding_age() {
            return building_age;
        }

        public String getProperty_right() {
            return property_right;
        }

        public String getBuil_area() {
            return buil_area;
        }

        public String getUse_area() {
            return use_area;
        }

        public List<String> getHousing_label_name() {
            return housing_label_name;
        }

        public String getSupporting() {
            return supporting;
        }

        public String getDetails_desc() {
            return details_desc;
        }

        public String getHouse_number() {
            return house_number;
        }

        public String getImages() {
            return images;
        }
    }
}
