/*
 * Holds a list of properties, each with its id, house_property_id, address and type, plus a list
 * of member entries with id, nickname, owner_phone and type. Every field has a setter, so the tree
 * can be changed in code as well as read. Gson's SerializedName maps the JSON key "class" onto
 * classX, because class is a reserved word in Java and cannot name a field.
 */
package com.brarotia.zhilincommunity.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 我的房产（my_house）：每套房产与其成员
 */
public class FangchanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String house_property_id;
        private String address;
        private String type;
        /**
         * Without this annotation Gson would look for a key named classX, so the member list would
         * stay null.
         */
        @SerializedName("class")
        private List<ClassBean> classX;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * The accessors use the name classX, since a getter named getClass would clash with the
         * final getClass method that every Object already has.
         */
        public List<ClassBean> getClassX() {
            return classX;
        }

        public void setClassX(List<ClassBean> classX) {
            this.classX = classX;
        }

        public static class ClassBean {
            private String id;
            private String nickname;
            private String owner_phone;
            /**
             * type appears both on the property and on each member; the two are independent
             * values.
             */
            private String type;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getOwner_phone() {
                return owner_phone;
            }

            public void setOwner_phone(String owner_phone) {
                this.owner_phone = owner_phone;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
