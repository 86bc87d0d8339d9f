/*
 * Maps a response whose data object holds one owner record, one Community_yanBean location record
 * and a list of HouseBean records. All of them are flat String fields with getter and setter
 * pairs. Community_yanBean and HouseBean repeat the same location fields: province, city and area
 * with their _name counterparts, plus shequ_id, community_id, shequ_name, community_name, type and
 * is_mo. They are still separate objects, and nothing copies or compares one against the other.
 * HouseBean adds unit-level fields and owner links, and Community_yanBean adds is_he. No method
 * validates, parses or derives anything, so data stays as received until a setter changes it.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class LoginBean {
    /**
     * Null until set. Every read of owner, community_yan or house goes through it, so check it
     * first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an outer LoginBean instance.
     */
    public static class DataBean {
        /**
         * A single owner object. Its id is a String, so comparing it with HouseBean.owner_id must
         * use equals.
         */
        private OwnerBean owner;
        /**
         * One object, unlike house, which is a list. Setting it does not change any HouseBean
         * entry, even where the fields share names.
         */
        private Community_yanBean community_yan;
        /**
         * May be null or empty. Calling house.get(0) on an empty list throws
         * IndexOutOfBoundsException, so test size() first.
         */
        private List<HouseBean> house;

        public OwnerBean getOwner() {
            return owner;
        }

        public void setOwner(OwnerBean owner) {
            this.owner = owner;
        }

        public Community_yanBean getCommunity_yan() {
            return community_yan;
        }

        public void setCommunity_yan(Community_yanBean community_yan) {
            this.community_yan = community_yan;
        }

        public List<HouseBean> getHouse() {
            return house;
        }

        public void setHouse(List<HouseBean> house) {
            this.house = house;
        }

        /**
         * A plain record of profile fields, each a String that is null when unset.
         */
        public static class OwnerBean {
            private String id;
            /**
             * Held as an ordinary String with a public getter and setter. Nothing in this class
             * restricts who reads or replaces it.
             */
            private String login_key;
            private String name;
            /**
             * Text, so leading zeros and a plus sign are kept. Parsing it as a number drops them:
             * Long.parseLong("0123") gives 123.
             */
            private String mobile;
            private String avatar;
            private String nickname;
            /**
             * A String code, so compare it with equals against the exact text received.
             */
            private String sex;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogin_key() {
                return login_key;
            }

            public void setLogin_key(String login_key) {
                this.login_key = login_key;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getSex() {
                return sex;
            }

            public void setSex(String sex) {
                this.sex = sex;
            }
        }

        /**
         * A single location record for the data object, with thirteen String fields that each have
         * a getter and setter and no checks.
         */
        public static class Community_yanBean {
            /**
             * The province, city and area fields sit beside province_name, city_name and area_name
             * as independent fields. Setting one of a pair leaves the other unchanged, so update
             * both when editing.
             */
            private String province;
            private String city;
            private String area;
            /**
             * Two separate ids held as text. Checks across beans need equals, and "07" and "7"
             * count as different values.
             */
            private String shequ_id;
            private String community_id;
            private String shequ_name;
            private String community_name;
            private String province_name;
            private String city_name;
            private String area_name;
            /**
             * The type field exists on both Community_yanBean and HouseBean as independent values.
             */
            private String type;
            /**
             * The is_mo and is_he fields are text, so match the exact string: equals("1") and
             * equals("01") are different tests.
             */
            private String is_mo;
            private String is_he;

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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getIs_mo() {
                return is_mo;
            }

            public void setIs_mo(String is_mo) {
                this.is_mo = is_mo;
            }

            public String getIs_he() {
                return is_he;
            }

            public void setIs_he(String is_he) {
                this.is_he = is_he;
            }
        }

        /**
         * One entry per house. It repeats the location fields of Community_yanBean, adds
         * house_property_id, the unit-level fields and the owner links, and has no is_he.
         */
        public static class HouseBean {
            /**
             * Separate from community_id and shequ_id. Nothing checks that it is unique across
             * list entries, so duplicates are kept as they arrive.
             */
            private String house_property_id;
            private String province;
            private String city;
            private String area;
            private String shequ_id;
            private String community_id;
            /**
             * The floor, unit, ceng and room_number fields are text, and sorting them as strings
             * puts "10" before "2". Parse them before ordering numerically.
             */
            private String floor;
            private String unit;
            private String ceng;
            private String room_number;
            private String shequ_name;
            private String community_name;
            private String province_name;
            private String city_name;
            private String area_name;
            private String type;
            /**
             * Kept as received; this class neither generates nor checks it.
             */
            private String qr_code;
            private String owner_name;
            /**
             * Separate from OwnerBean.id, and nothing here keeps the two equal. Comparing them
             * needs equals.
             */
            private String owner_id;
            /**
             * The is_mo field exists here and in Community_yanBean with no link between the two,
             * so a change to one does not reach the other.
             */
            private String is_mo;

            public String getHouse_property_id() {
                return house_property_id;
            }

            public void setHouse_property_id(String house_property_id) {
                this.house_property_id = house_property_id;
            }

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

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }

            public String getUnit() {
                return unit;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public String getCeng() {
                return ceng;
            }

            public void setCeng(String ceng) {
                this.ceng = ceng;
            }

            public String getRoom_number() {
                return room_number;
            }

            public void setRoom_number(String room_number) {
                this.room_number = room_number;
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

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getQr_code() {
                return qr_code;
            }

            public void setQr_code(String qr_code) {
                this.qr_code = qr_code;
            }

            public String getOwner_name() {
                return owner_name;
            }

            public void setOwner_name(String owner_name) {
                this.owner_name = owner_name;
            }

            public String getOwner_id() {
                return owner_id;
            }

            public void setOwner_id(String owner_id) {
                this.owner_id = owner_id;
            }

            public String getIs_mo() {
                return is_mo;
            }

            public void setIs_mo(String is_mo) {
                this.is_mo = is_mo;
            }
        }
    }
}
