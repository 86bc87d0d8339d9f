/*
 * Reads a page of house posts as a list of DataBean entries. Each entry has only getters, so it is
 * read as loaded and is not changed through this class.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One page of house posts (codes 66 and 67).
 */
public class ShoufangBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String owner_type;
        /**
         * images is a single string rather than a list, unlike housing_label_name, and it is not
         * split here.
         */
        private String images;
        /**
         * rental is text, so any price arithmetic needs parsing first.
         */
        private String rental;
        private String shequ_name;
        private String ctime;
        private String apartment_layout;
        private String phone;
        /**
         * Label names as a list of strings; null when never filled.
         */
        private List<String> housing_label_name;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getOwner_type() {
            return owner_type;
        }

        public String getImages() {
            return images;
        }

        public String getRental() {
            return rental;
        }

        public String getShequ_name() {
            return shequ_name;
        }

        public String getCtime() {
            return ctime;
        }

        public String getApartment_layout() {
            return apartment_layout;
        }

        public String getPhone() {
            return phone;
        }

        public List<String> getHousing_label_name() {
            return housing_label_name;
        }
    }
}
