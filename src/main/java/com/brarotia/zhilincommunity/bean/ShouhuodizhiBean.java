/*
 * Supplies a read-only list of delivery addresses. Each entry has a recipient name, a phone,
 * province, city and area values with matching _name fields, a street address and a flag. All
 * values are strings with getters only.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShouhuodizhiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String phone;
        /**
         * province, city and area are stored apart from province_name, city_name and area_name,
         * and nothing here keeps each pair consistent.
         */
        private String province;
        private String city;
        private String area;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;
        /**
         * is_mo is a string flag; compare its text.
         */
        private String is_mo;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_mo() {
            return is_mo;
        }
    }
}
