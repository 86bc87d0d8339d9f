/*
 * Holds a list of orders, each with its status, buyer and contact fields, a nested address and a
 * list of goods lines. Money-related values such as money, coupon_money, goods_price and sp_score
 * are Strings at order level, so sums or comparisons need parsing first. Each goods line repeats
 * goods_price and money for its item, but its sp_score is a double, so the same name has two types
 * across the two levels. Only getters exist and unset references stay null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class DingdanBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String order_id;
        private String order_status;
        private String nickname;
        /**
         * A single nested object, not a list. It may be null, so read city_name, area_name and
         * address only after checking it.
         */
        private AddressBean address;
        private String ctime;
        /**
         * The goods lines of this order. May be null when never set.
         */
        private List<GoodsBean> goods;
        private String money;
        private String coupon_money;
        private String sp_score;
        private String telephone;
        private String shop_id;
        private String merchant_admin_id;
        private String consumption_pattern;
        private String type;
        /**
         * Sits beside money and coupon_money, but nothing here computes any one of them from the
         * others.
         */
        private String goods_price;
        private String owner_id;
        private String is_delivery;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getNickname() {
            return nickname;
        }

        public AddressBean getAddress() {
            return address;
        }

        public String getCtime() {
            return ctime;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getMoney() {
            return money;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getSp_score() {
            return sp_score;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public String getConsumption_pattern() {
            return consumption_pattern;
        }

        public String getType() {
            return type;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public String getIs_delivery() {
            return is_delivery;
        }

        public static class AddressBean {
            private String city_name;
            private String area_name;
            private String address;

            public String getCity_name() {
                return city_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getAddress() {
                return address;
            }
        }

        /**
         * One goods line. number, goods_price and money are all text, so for number "2" and
         * goods_price "5.00" the caller must parse both and multiply to get 10.00; nothing here
         * derives that amount.
         */
        public static class GoodsBean {
            private String number;
            private String img;
            private String goods_name;
            private String goods_price;
            private String company;
            private String money;
            private String is_sp;
            /**
             * A primitive double, so an unset value is 0.0 and cannot be told apart from a real
             * zero. The order-level sp_score above is a String.
             */
            private double sp_score;
            private String goods_id;
            private String cartid;

            public String getNumber() {
                return number;
            }

            public String getImg() {
                return img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getCompany() {
                return company;
            }

            public String getMoney() {
                return money;
            }

            public String getIs_sp() {
                return is_sp;
            }

            public double getSp_score() {
                return sp_score;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getCartid() {
                return cartid;
            }
        }
    }
}
