/*
 * Holds a status code and a data block describing an order grouped into lists. data.list contains
 * one listBean per group. Each listBean carries its own delivery price, coupon data, score and a
 * goodlist of items. The classes only store values through plain getters and setters, with no
 * checks or conversions. Unset double fields read as 0.0, while unset String, object and list
 * fields read as null.
 */
package com.brarotia.zhilincommunity.activity.confirmorder;

import java.util.List;

public class Confirm_an_order_bean {
    /**
     * An int, so a missing status reads as 0 rather than null.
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
     * The top-level block. The totals (money, goodsmoney, redmoney), the address and the per-group
     * list all sit at this level.
     */
    public static class dataBean {
        /**
         * A double here, but the same name is a String in Now_order_confirm_bean and
         * Common_order_confirm_bean, so values cannot be copied between them without conversion.
         */
        private double myscore;
        private double money;
        /**
         * money is a double but goodsmoney and redmoney are Strings. Any arithmetic across them
         * needs parsing, and a null or non-numeric string will not parse.
         */
        private String goodsmoney;
        private String redmoney;
        private String is_dialog;
        private String addressid;
        private addressinfoBean addressinfo;
        /**
         * Each entry is one group with its own goods. A null list and an empty list are both
         * possible and have to be told apart by callers.
         */
        private List<listBean> list;

        public double getMyscore() {
            return myscore;
        }

        public void setMyscore(double myscore) {
            this.myscore = myscore;
        }

        public double getMoney() {
            return money;
        }

        public void setMoney(double money) {
            this.money = money;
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

        public String getIs_dialog() {
            return is_dialog;
        }

        public void setIs_dialog(String is_dialog) {
            this.is_dialog = is_dialog;
        }

        public String getAddressid() {
            return addressid;
        }

        public void setAddressid(String addressid) {
            this.addressid = addressid;
        }

        public addressinfoBean getAddressinfo() {
            return addressinfo;
        }

        public void setAddressinfo(addressinfoBean addressinfo) {
            this.addressinfo = addressinfo;
        }

        public List<listBean> getList() {
            return list;
        }

        public void setList(List<listBean> list) {
            this.list = list;
        }

        /**
         * Also used directly as the address type of Now_order_confirm_bean.dataBean, so any field
         * change here changes both order forms.
         */
        public static class addressinfoBean {
            private String name;
            private String phone;
            private String province_name;
            private String city_name;
            private String area_name;
            private String address;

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

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }
        }

        /**
         * One group of the order. The amounts are split between doubles (delivery_price,
         * couponmoney, score) and Strings (starting_price, goodsmoney).
         */
        public static class listBean {
            private String shop_id;
            private String nickname;
            private double delivery_price;
            private String starting_price;
            private String goodsmoney;
            private double couponmoney;
            private double score;
            /**
             * Element type Coupon_bean is shared with Now_order_confirm_bean.dataBean.couponlist.
             */
            private List<Coupon_bean> couponlist;
            /**
             * Holds only an id. The Now form's couponinfoBean also carries coupon_money.
             */
            private couponinfoBean couponinfo;
            private List<goodlistBean> goodlist;

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public double getDelivery_price() {
                return delivery_price;
            }

            public void setDelivery_price(double delivery_price) {
                this.delivery_price = delivery_price;
            }

            public String getStarting_price() {
                return starting_price;
            }

            public void setStarting_price(String starting_price) {
                this.starting_price = starting_price;
            }

            public String getGoodsmoney() {
                return goodsmoney;
            }

            public void setGoodsmoney(String goodsmoney) {
                this.goodsmoney = goodsmoney;
            }

            public double getCouponmoney() {
                return couponmoney;
            }

            public void setCouponmoney(double couponmoney) {
                this.couponmoney = couponmoney;
            }

            public double getScore() {
                return score;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public List<Coupon_bean> getCouponlist() {
                return couponlist;
            }

            public void setCouponlist(List<Coupon_bean> couponlist) {
                this.couponlist = couponlist;
            }

            public couponinfoBean getCouponinfo() {
                return couponinfo;
            }

            public void setCouponinfo(couponinfoBean couponinfo) {
                this.couponinfo = couponinfo;
            }

            public List<goodlistBean> getGoodlist() {
                return goodlist;
            }

            public void setGoodlist(List<goodlistBean> goodlist) {
                this.goodlist = goodlist;
            }

            /**
             * Kept separate from the couponinfoBean classes in the other two order forms, which
             * have their own fields.
             */
            public static class couponinfoBean {
                private String id;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }
            }

            /**
             * One item in a group. It has cartid, which the single-item goodinfoBean of the Now
             * form lacks.
             */
            public static class goodlistBean {
                private String cartid;
                private String img;
                private String goods_name;
                private String propertyname;
                private String goods_price;
                /**
                 * Quantity kept as a String, so callers must parse it before computing with it.
                 */
                private String number;
                private String is_score_price;
                private String is_sp;
                private String sp_price;
                /**
                 * The only double in this class. sp_price and the sp_score fields of the other
                 * item classes are Strings.
                 */
                private double sp_score;

                public String getCartid() {
                    return cartid;
                }

                public void setCartid(String cartid) {
                    this.cartid = cartid;
                }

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

                public double getSp_score() {
                    return sp_score;
                }

                public void setSp_score(double sp_score) {
                    this.sp_score = sp_score;
                }
            }
        }
    }
}
