/*
 * Holds a decoded reply as a data object with two parts: mo, one record of region values, their
 * name fields, shequname and owner_name, and list, zero or more entries each pairing an id with a
 * house string. Only getters and setters exist, so absent parts stay null.
 */
package com.brarotia.zhilincommunity.activity.login.login.newzhuce;

import java.util.List;

/**
 * No status field is declared, so a status in the reply is not kept and cannot be read from this
 * object.
 */
public class ZhuCe_YeZhu_Bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private MoBean mo;
        /**
         * list may be null or empty; check it before showing entries or picking one.
         */
        private List<ListBean> list;

        public MoBean getMo() {
            return mo;
        }

        public void setMo(MoBean mo) {
            this.mo = mo;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class MoBean {
            /**
             * province, city and area are separate fields from provincename, cityname and
             * areaname; each may be null on its own, so having one set says nothing about the
             * other.
             */
            private String province;
            private String city;
            private String area;
            private String provincename;
            private String cityname;
            private String areaname;
            private String shequname;
            private String owner_name;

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

            public String getProvincename() {
                return provincename;
            }

            public void setProvincename(String provincename) {
                this.provincename = provincename;
            }

            public String getCityname() {
                return cityname;
            }

            public void setCityname(String cityname) {
                this.cityname = cityname;
            }

            public String getAreaname() {
                return areaname;
            }

            public void setAreaname(String areaname) {
                this.areaname = areaname;
            }

            public String getShequname() {
                return shequname;
            }

            public void setShequname(String shequname) {
                this.shequname = shequname;
            }

            public String getOwner_name() {
                return owner_name;
            }

            public void setOwner_name(String owner_name) {
                this.owner_name = owner_name;
            }
        }

        public static class ListBean {
            /**
             * id is text, so matching an entry by id must use equals, not ==.
             */
            private String id;
            private String house;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHouse() {
                return house;
            }

            public void setHouse(String house) {
                this.house = house;
            }
        }
    }
}
