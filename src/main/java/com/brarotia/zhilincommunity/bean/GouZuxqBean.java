/*
 * Holds one post under DataBean as thirteen String fields with only getters, running from id,
 * title and ctime through housing_price, buil_area and details_desc. There is no list, so a reader
 * gets exactly one post or a null data.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * One wanted-to-buy or wanted-to-rent post in detail (code 70).
 */
public class GouZuxqBean {
    /**
     * Stays null when unset, so check getData() before reading any field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String ctime;
        private String publisher;
        private String phone;
        /**
         * housing_price and buil_area are text. A price of "120" and an area of "60" must both be
         * parsed before a per-area figure such as 2 can be worked out.
         */
        private String housing_price;
        private String shequ_name;
        private String address;
        private String apartment_layout;
        private String renovation;
        private String buil_area;
        private String showinhs_period;
        private String details_desc;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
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

        public String getHousing_price() {
            return housing_price;
        }

        public String getShequ_name() {
            return shequ_name;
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

        public String getBuil_area() {
            return buil_area;
        }

        public String getShowinhs_period() {
            return showinhs_period;
        }

        public String getDetails_desc() {
            return details_desc;
        }
    }
}
