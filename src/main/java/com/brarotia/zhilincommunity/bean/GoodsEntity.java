/*
 * Maps one row of the goods table through xUtils @Table and @Column annotations, binding each
 * field to the column named in its annotation. Apart from id and isCheck, every column is a
 * String. Prices, counts and scores therefore go to and from the database as text, and any
 * arithmetic needs parsing first.
 */
package com.brarotia.zhilincommunity.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * The table name xUtils reads and writes for this entity. Changing it points the entity at a
 * different table and leaves rows in the old one unread.
 */
@Table(name = "goods")
public class GoodsEntity {

    @Column(name = "goodname")
    private String goodname;
    @Column(name = "img")
    private String img;

    @Column(name = "isCheck")  //boolean型，sqlite中保存int型数据，所以实体类中数据类型的选择要注意
    private boolean isCheck;
    @Column(name = "num")
    private String num;
    /**
     * The column is literally named key. Column names come from the annotation, not the field, so
     * renaming the field alone leaves the stored column unchanged.
     */
    @Column(name = "key")
    private String key;
    @Column(name = "price")
    private String price;
    @Column(name = "Gprice")
    private String Gprice;
    /**
     * The column, field and accessors all use the spelling shpo_id. Changing only the annotation
     * name would point at a new column and leave values in existing rows unread.
     */
    @Column(name = "shpo_id")
    private String shpo_id;
    @Column(name = "delivery_type")
    private String delivery_type;

    @Column(name = "is_score_price")
    private String is_score_price;
    @Column(name = "integration")
    private String integration;

    @Column(name = "sp_price")
    private String sp_price;
    @Column(name = "type")
    private String type;
    /**
     * isId = true makes id the primary key column. It is an int, so a new entity that has not been
     * saved holds id 0.
     */
    @Column(name = "id", isId = true)//设置id
    private int id;

    @Column(name = "sys_score")
    private String sys_score;
    @Column(name = "sys_price")
    private String sys_price;
    @Column(name = "options_system")
    private String options_system;
    @Column(name = "is_sp")
    private String is_sp;
    @Column(name = "sp_score")
    private String sp_score;

    public String getSp_score() {
        return sp_score;
    }

    public void setSp_score(String sp_score) {
        this.sp_score = sp_score;
    }

    public String getIs_sp() {
        return is_sp;
    }

    public void setIs_sp(String is_sp) {
        this.is_sp = is_sp;
    }

    public String getOptions_system() {
        return options_system;
    }

    public void setOptions_system(String options_system) {
        this.options_system = options_system;
    }

    public String getSys_price() {
        return sys_price;
    }

    public void setSys_price(String sys_price) {
        this.sys_price = sys_price;
    }

    public String getSys_score() {
        return sys_score;
    }

    public void setSys_score(String sys_score) {
        this.sys_score = sys_score;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSp_price() {
        return sp_price;
    }

    public void setSp_price(String sp_price) {
        this.sp_price = sp_price;
    }

    public String getIntegration() {
        return integration;
    }

    public void setIntegration(String integration) {
        this.integration = integration;
    }

    public String getIs_score_price() {
        return is_score_price;
    }

    public void setIs_score_price(String is_score_price) {
        this.is_score_price = is_score_price;
    }

    public String getDelivery_type() {
        return delivery_type;
    }

    public void setDelivery_type(String delivery_type) {
        this.delivery_type = delivery_type;
    }

    public String getShpo_id() {
        return shpo_id;
    }

    public void setShpo_id(String shpo_id) {
        this.shpo_id = shpo_id;
    }

    public boolean isCheck() {
        return isCheck;
    }

    /**
     * The setter is setCheck and the getter is isCheck, the bean convention for a boolean property
     * named check.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getGprice() {
        return Gprice;
    }

    /**
     * Assigns the capitalised field Gprice directly; the parameter gprice differs in case, so no
     * this. qualifier is needed.
     */
    public void setGprice(String gprice) {
        Gprice = gprice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
