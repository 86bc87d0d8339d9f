/*
 * Holds the fields of one push payload as Strings, each with a plain getter and setter and no
 * parsing. The field comments give codes for table, pay and type, but the class enforces none of
 * them. Callers compare the raw strings and must allow for any field that was never set being
 * null.
 */
package com.brarotia.zhilincommunity.bean;

public class JpushBean {

    /**
     * table : shop_order
     * shop_id : 4295
     */

    private String table; //table:"shop_in_order"   表示后台发送的这个订单是 商家入驻 （shop_nickname）不存在
    private String shop_nickname;
    private String property_staff_name;
    private String house_property_id;
    private String pay;//位0，订单支付成功；值为1，物业完结订单；值为2，在线支付退款；值为5，物业开始代购物；值为6，物业已购回商品；
    /**
     * Kept as text, so the amount must be parsed before any arithmetic.
     */
    private String online_payment;//工单在线付款1或在线退款2的 付款金额

    /**
     * type decides how id is read, per the comment on id; the class holds both without checking
     * that they agree.
     */
    private String type;//type=0，表示 产生工单
    private String id;//type=1和2，表示作业事件对应的工单ID
    private String owner_id;
    /**
     * Each of these ids is independent, and nothing here ties one to the table, pay or type codes.
     */
    private String shop_id;
    private String merchant_id;
    private String property_id;
    private String call_security_id;

    public String getTable() {
        return table;
    }

    public void setTable(String table) {
        this.table = table;
    }

    public String getShop_nickname() {
        return shop_nickname;
    }

    public void setShop_nickname(String shop_nickname) {
        this.shop_nickname = shop_nickname;
    }

    public String getProperty_staff_name() {
        return property_staff_name;
    }

    public void setProperty_staff_name(String property_staff_name) {
        this.property_staff_name = property_staff_name;
    }

    public String getHouse_property_id() {
        return house_property_id;
    }

    public void setHouse_property_id(String house_property_id) {
        this.house_property_id = house_property_id;
    }

    public String getPay() {
        return pay;
    }

    public void setPay(String pay) {
        this.pay = pay;
    }

    public String getOnline_payment() {
        return online_payment;
    }

    public void setOnline_payment(String online_payment) {
        this.online_payment = online_payment;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getProperty_id() {
        return property_id;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public String getCall_security_id() {
        return call_security_id;
    }

    public void setCall_security_id(String call_security_id) {
        this.call_security_id = call_security_id;
    }

}
