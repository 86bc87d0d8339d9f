/*
 * Holds one address as eleven String fields, each with a getter and setter, using the implicit
 * no-argument constructor, so an instance starts empty and is filled one setter at a time.
 * Province, city and area each appear twice, as a code field and a matching _name field, and
 * nothing ties the two together, so a caller that changes one must change the other.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * A chosen sender address handed back to Express_index as JSON.
 */
public class Tojson_Delivery {
    private String id;
    private String name;
    private String phone;
    private String province;
    private String province_name;
    private String city;
    private String city_name;
    private String area;
    private String area_name;
    /**
     * door_number and address are separate fields, and neither is built from the province, city
     * and area parts, so each must be set on its own.
     */
    private String door_number;
    private String address;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getDoor_number() {
        return door_number;
    }

    public void setDoor_number(String door_number) {
        this.door_number = door_number;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
