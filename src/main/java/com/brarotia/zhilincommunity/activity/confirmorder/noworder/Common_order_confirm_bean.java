/*
 * Holds a status code and one data block for an order. The block has one address, one coupon id, a
 * coupon list and a flat list of item lines, with no grouping level. The classes only store values
 * through getters and setters. The nested types are separate from the similarly named ones in the
 * other order forms, even where their fields match.
 */
package com.brarotia.zhilincommunity.activity.confirmorder.noworder;

import java.util.List;

public class Common_order_confirm_bean {
    /**
     * An int, so a missing status reads as 0.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The amounts mix types: money, originalmoney and couponmoney are doubles, while redmoney,
     * myscore, deliverymoney and goodsmoney are Strings.
     */
    public static class DataBean {
        private String nickname;
        private String delivery_type;
        private String addressid;
        private double money;
        /**
         * Unset doubles read as 0.0, so a missing originalmoney cannot be told apart from a real
         * zero.
         */
        private double originalmoney;
        private double couponmoney;
        private String redmoney;
        private String myscore;
        /**
         * deliverymoney is a String here but a double in Now_order_confirm_bean.dataBean, so
         * shared code must convert between them.
         */
        private String deliverymoney;
        private String goodsmoney;
        /**
         * Has the same six fields as Confirm_an_order_bean.dataBean.addressinfoBean but is a
         * distinct type, so one cannot be assigned to the other.
         */
        private AddressinfoBean addressinfo;
        private CouponinfoBean couponinfo;
        /**
         * Typed as List<Object> rather than Coupon_bean, so callers must check the element type
         * before casting.
         */
        private List<Object> couponlist;
        /**
         * A flat list of item lines. Each ListBean holds one product, with no per-shop grouping as
         * in Confirm_an_order_bean.
         */
        private List<ListBean> list;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getOriginalmoney() {
            return originalmoney;
        }

        public void setOriginalmoney(double originalmoney) {
            this.originalmoney = originalmoney;
        }

        public double getCouponmoney() {
            return couponmoney;
        }

        public void setCouponmoney(double couponmoney) {
            this.couponmoney = couponmoney;
        }

        public String getRedmoney() {
            return redmoney;
        }

        public void setRedmoney(String redmoney) {
            this.redmoney = redmoney;
        }

        public String getMyscore() {
            return myscore;
        }

        public void setMyscore(String myscore) {
            this.myscore = myscore;
        }

        public String getDeliverymoney() {
            return deliverymoney;
        }

        public void setDeliverymoney(String deliverymoney) {
            this.deliverymoney = deliverymoney;
        }

        public String getGoodsmoney() {
            return goodsmoney;
        }

        public void setGoodsmoney(String goodsmoney) {
            this.goodsmoney = goodsmoney;
        }

        public AddressinfoBean getAddressinfo() {
            return addressinfo;
        }

        public void setAddressinfo(AddressinfoBean addressinfo) {
            this.addressinfo = addressinfo;
        }

        public CouponinfoBean getCouponinfo() {
            return couponinfo;
        }

        public void setCouponinfo(CouponinfoBean couponinfo) {
            this.couponinfo = couponinfo;
        }

        public List<Object> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<Object> couponlist) {
            this.couponlist = couponlist;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Its field order differs from the other address class, but that has no effect on the
         * getters and setters.
         */
        public static class AddressinfoBean {
            private String name;
            private String phone;
            private String address;
            private String province_name;
            private String city_name;
            private String area_name;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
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
        }

        /**
         * Holds only the coupon id; no amount is kept here.
         */
        public static class CouponinfoBean {
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * An item line identified by goods_id. It has no img, propertyname or cartid, unlike the
         * item classes of the other order forms.
         */
        public static class ListBean {
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String number;
            /**
             * A per-line amount kept as a String, separate from the double money total of
             * DataBean.
             */
            private String money;
            private String is_score_price;
            private String is_sp;
            private String sp_price;
            /**
             * A String here, while goodlistBean.sp_score in Confirm_an_order_bean is a double.
             */
            private String sp_score;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getIs_score_price() {
                return is_score_price;
            }

            public void setIs_score_price(String is_score_price) {
                this.is_score_price = is_score_price;
            }

            public String getIs_sp() {
                return is_sp;
            }

            public void setIs_sp(String is_sp) {
                this.is_sp = is_sp;
            }

            public String getSp_price() {
                return sp_price;
            }

            public void setSp_price(String sp_price) {
                this.sp_price = sp_price;
            }

            public String getSp_score() {
                return sp_score;
            }

            public void setSp_score(String sp_score) {
                this.sp_score = sp_score;
            }
        }
    }
}
