/*
 * Contains the user's houses as a list of DataBean entries, each pairing a house_property_id with
 * an address string. Unlike the district and community beans, both the list and each entry have
 * setters. The list can therefore be replaced, or entries edited, after loading.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The houses of the user, for the house picker (code 6203).
 */
public class Shoufang_fabuFangchanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * A string id, kept apart from the address shown for it.
         */
        private String house_property_id;
        private String address;

        public String getHouse_property_id() {
            return house_property_id;
        }

        public void setHouse_property_id(String house_property_id) {
            this.house_property_id = house_property_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
