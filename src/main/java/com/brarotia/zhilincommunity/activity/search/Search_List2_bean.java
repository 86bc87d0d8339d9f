/*
 * Holds one result row as flat fields: an int type, a list of image strings and plain strings.
 * Each field sits behind a getter and setter that pass the value through unchanged, so fields
 * never set stay null, or 0 for type.
 */
package com.brarotia.zhilincommunity.activity.search;

import java.util.List;

/**
 * One row of a global search result group (a goods item, a notice, an article...).
 */
public class Search_List2_bean {
    /**
     * A primitive, so an unset type reads 0 and can't be told apart from a real 0.
     */
    private int type;
    private String id;
    private String title;
    private String content;
    /**
     * The time is kept as an unparsed string.
     */
    private String time;
    /**
     * A list that may be null or empty; check both before taking the first image.
     */
    private List<String> img;
    /**
     * Prices and number are strings, so the caller must parse them before any arithmetic.
     */
    private String price;
    private String old_price;
    private String number;
    /**
     * stype, shop_id, shop_name and merchant_admin_id are stored side by side, with no check that
     * they agree.
     */
    private String stype;
    private String shop_id;
    private String shop_name;
    private String merchant_admin_id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public List<String> getImg() {
        return img;
    }

    public void setImg(List<String> img) {
        this.img = img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOld_price() {
        return old_price;
    }

    public void setOld_price(String old_price) {
        this.old_price = old_price;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getMerchant_admin_id() {
        return merchant_admin_id;
    }

    public void setMerchant_admin_id(String merchant_admin_id) {
        this.merchant_admin_id = merchant_admin_id;
    }
}
