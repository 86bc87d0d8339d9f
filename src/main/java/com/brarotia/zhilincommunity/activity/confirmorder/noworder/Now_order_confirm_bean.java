/*
 * Holds a status code and one data block for a single-item order. The item is in goodinfo rather
 * than a list, alongside totals, an address, the chosen coupon and a coupon list. The address type
 * is borrowed from Confirm_an_order_bean and the coupon list uses Coupon_bean, so changes to those
 * classes reach this one. There is no logic beyond getters and setters, and unset doubles read as
 * 0.0.
 */
package com.brarotia.zhilincommunity.activity.confirmorder.noworder;

import com.brarotia.zhilincommunity.activity.confirmorder.Confirm_an_order_bean;
import com.brarotia.zhilincommunity.activity.confirmorder.Coupon_bean;

import java.util.List;

public class Now_order_confirm_bean {
    /**
     * An int, so a missing status reads as 0.
     */
    private int status;
    private dataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * money, score and deliverymoney are doubles. The remaining amounts, including couponmoney,
     * are Strings and must be parsed before any arithmetic.
     */
    public static class dataBean {
        private double money;
        private double score;
        private String myscore;
        private String goodsmoney;
        private String redmoney;
        /**
         * A String here, while couponinfo.coupon_money is a double, so comparing the two needs a
         * conversion.
         */
        private String couponmoney;
        private double deliverymoney;
        /**
         * Spelled staring_price here and kept as a String, next to the other String amounts.
         */
        private String staring_price;
        private String addressid;
        /**
         * The same class as the address in Confirm_an_order_bean, so an address object can be
         * passed between the two forms as is.
         */
        private Confirm_an_order_bean.dataBean.addressinfoBean addressinfo;
        private couponinfoBean couponinfo;
        private List<Coupon_bean> couponlist;
        /**
         * One item only. A missing item leaves this null, not an empty object.
         */
        private goodinfoBean goodinfo;

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
        }

        public double getScore() {
            return score;
        }

        public void setScore(double score) {
            this.score = score;
        }

        public String getMyscore() {
            return myscore;
        }

        public void setMyscore(String myscore) {
            this.myscore = myscore;
        }

        public String getGoodsmoney() {
            return goodsmoney;
        }

        public void setGoodsmoney(String goodsmoney) {
            this.goodsmoney = goodsmoney;
        }

        public String getRedmoney() {
            return redmoney;
        }

        public void setRedmoney(String redmoney) {
            this.redmoney = redmoney;
        }

        public String getCouponmoney() {
            return couponmoney;
        }

        public void setCouponmoney(String couponmoney) {
            this.couponmoney = couponmoney;
        }

        public double getDeliverymoney() {
            return deliverymoney;
        }

        public void setDeliverymoney(double deliverymoney) {
            this.deliverymoney = deliverymoney;
        }

        public String getStaring_price() {
            return staring_price;
        }

        public void setStaring_price(String staring_price) {
            this.staring_price = staring_price;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public Confirm_an_order_bean.dataBean.addressinfoBean getAddressinfo() {
            return addressinfo;
        }

        public void setAddressinfo(Confirm_an_order_bean.dataBean.addressinfoBean addressinfo) {
            this.addressinfo = addressinfo;
        }

        public couponinfoBean getCouponinfo() {
            return couponinfo;
        }

        public void setCouponinfo(couponinfoBean couponinfo) {
            this.couponinfo = couponinfo;
        }

        public List<Coupon_bean> getCouponlist() {
            return couponlist;
        }

        public void setCouponlist(List<Coupon_bean> couponlist) {
            this.couponlist = couponlist;
        }

        public goodinfoBean getGoodinfo() {
            return goodinfo;
        }

        public void setGoodinfo(goodinfoBean goodinfo) {
            this.goodinfo = goodinfo;
        }

        /**
         * Unlike the couponinfo classes of the other two order forms, this one carries the coupon
         * amount as well as its id.
         */
        public static class couponinfoBean {
            private String id;
            private double coupon_money;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public double getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(double coupon_money) {
                this.coupon_money = coupon_money;
            }
        }

        /**
         * Has the same fields as Confirm_an_order_bean's goodlistBean except cartid. Here sp_score
         * is a String, not a double.
         */
        public static class goodinfoBean {
            private String img;
            private String goods_name;
            private String propertyname;
            private String goods_price;
            private String number;
            private String is_score_price;
            private String is_sp;
            private String sp_price;
            private String sp_score;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getPropertyname() {
                return propertyname;
            }

            public void setPropertyname(String propertyname) {
                this.propertyname = propertyname;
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
