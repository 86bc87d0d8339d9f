/*
 * Holds one DataBean of twelve string fields. province, city and area each come paired with a
 * *_name field, shequ and community each have an _id and a _name, and is_he and u_type complete
 * the set. Access is plain get and set with no validation, so nothing keeps an id in step with its
 * name: setting city without city_name leaves the old name in place.
 */
package com.brarotia.zhilincommunity.bean;

public class QitaxiaoquBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field starts out null, and no getter substitutes an empty string, so a caller
     * displaying province_name or any other name must null-check or fall back itself.
     */
    public static class DataBean {
        private String province;
        private String city;
        private String area;
        /**
         * Ids are strings, so compare them with equals, not ==. Two ids with the same text that
         * were read in separately can be distinct String objects.
         */
        private String shequ_id;
        private String community_id;
        private String shequ_name;
        private String community_name;
        private String province_name;
        private String city_name;
        private String area_name;
        /**
         * is_he and u_type are stored as text, and no fixed set of values is enforced here. Any
         * check against them is a string comparison.
         */
        private String is_he;
        private String u_type;

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getShequ_id() {
            return shequ_id;
        }

        public void setShequ_id(String shequ_id) {
            this.shequ_id = shequ_id;
        }

        public String getCommunity_id() {
            return community_id;
        }

        public void setCommunity_id(String community_id) {
            this.community_id = community_id;
        }

        public String getShequ_name() {
            return shequ_name;
        }

        public void setShequ_name(String shequ_name) {
            this.shequ_name = shequ_name;
        }

        public String getCommunity_name() {
            return community_name;
        }

        public void setCommunity_name(String community_name) {
            this.community_name = community_name;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public void setArea_name(String area_name) {
            this.area_name = area_name;
        }

        public String getIs_he() {
            return is_he;
        }

        public void setIs_he(String is_he) {
            this.is_he = is_he;
        }

        public String getU_type() {
            return u_type;
        }

        public void setU_type(String u_type) {
            this.u_type = u_type;
        }
    }
}
