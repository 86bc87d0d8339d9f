/*
 * Holds four text fields (shop_id, addressid, delivery_type, owner_coupon_id) and a list of
 * Ccart_bean entries, each with a plain getter and setter and no other logic. Every field starts
 * null until set, and getCart returns the stored list itself, so changes made through it show up
 * in this object.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import com.brarotia.zhilincommunity.bean.Ccart_bean;

import java.util.List;

public class Shop_bean_item {

        String shop_id;
        String addressid;
        String delivery_type;
        String owner_coupon_id;
        List<Ccart_bean> cart;

        public List<Ccart_bean> getCart() {
            return cart;
        }

        public void setCart(List<Ccart_bean> cart) {
            this.cart = cart;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getOwner_coupon_id() {
            return owner_coupon_id;
        }

        public void setOwner_coupon_id(String owner_coupon_id) {
            this.owner_coupon_id = owner_coupon_id;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }
}
