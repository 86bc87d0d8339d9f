/*
 * Describes one order in full: an address block, a comment block, the list of goods lines, and the
 * money, code and status fields. Every accessor is a getter with no setter, so values arrive only
 * through reflection, as a JSON deserializer fills private fields. Most values are Strings;
 * return_cash_red and sp_score are doubles.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class OrderDetailBean {
    /**
     * Null until filled, so check it before reaching into address, comment or goods.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * address and comment are objects that may be absent. An order with no comment leaves
         * getComment() null, so test it before calling getContent().
         */
        private AddressBean address;
        private CommentBean comment;
        private String consumer_code;
        private String consumer_qr_code;
        private String consumption_pattern;
        /**
         * coupon_money, couponred_money, delivery_price, goods_price, money and pay_money are
         * Strings, so parse them before doing arithmetic. For example, new
         * BigDecimal("12.50").subtract(new BigDecimal("2.00")) gives 10.50 with no rounding noise.
         */
        private String coupon_money;
        private String couponred_money;
        private String delivery_price;
        private List<GoodsBean> goods;
        /**
         * This order-level goods_price is separate from each GoodsBean's goods_price, and nothing
         * here checks that the lines add up to it.
         */
        private String goods_price;
        private String merchant_admin_id;
        private String money;
        private String nickname;
        private String order_id;
        private String order_status;
        private String owner_id;
        private String pay_money;
        private String payment_method;
        private String return_cash_name;
        /**
         * return_cash_red and sp_score are primitive doubles. A missing key leaves 0.0, so a zero
         * cannot be told apart from an absent value, unlike the String fields, which stay null.
         */
        private double return_cash_red;
        private String shop_id;
        private double sp_score;
        private String telephone;

        public AddressBean getAddress() {
            return address;
        }

        public CommentBean getComment() {
            return comment;
        }

        public String getConsumer_code() {
            return consumer_code;
        }

        public String getConsumer_qr_code() {
            return consumer_qr_code;
        }

        public String getConsumption_pattern() {
            return consumption_pattern;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public String getCouponred_money() {
            return couponred_money;
        }

        public String getDelivery_price() {
            return delivery_price;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public String getMoney() {
            return money;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public String getReturn_cash_name() {
            return return_cash_name;
        }

        public double getReturn_cash_red() {
            return return_cash_red;
        }

        public String getShop_id() {
            return shop_id;
        }

        public double getSp_score() {
            return sp_score;
        }

        public String getTelephone() {
            return telephone;
        }

        public static class AddressBean {
            private String address;
            private String area_name;
            private String city_name;
            private String name;
            private String phone;

            public String getAddress() {
                return address;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }
        }

        /**
         * The scores are Strings. Parsing "4" and "5" and averaging them gives 4.5; comparing them
         * as text does not give numeric order.
         */
        public static class CommentBean {
            private String attitude_score;
            private String content;
            private String ctime;
            /**
             * hf_content and hf_ctime pair with each other as content and ctime do, and either
             * pair may be null on its own.
             */
            private String hf_content;
            private String hf_ctime;
            private String quality_score;

            public String getAttitude_score() {
                return attitude_score;
            }

            public String getContent() {
                return content;
            }

            public String getCtime() {
                return ctime;
            }

            public String getHf_content() {
                return hf_content;
            }

            public String getHf_ctime() {
                return hf_ctime;
            }

            public String getQuality_score() {
                return quality_score;
            }
        }

        /**
         * One goods line. number and goods_price are Strings, so a line total needs parsing: "3"
         * times "2.50" gives 7.50.
         */
        public static class GoodsBean {
            private String cart_id;
            private String number;
            private String company;
            private String goods_id;
            private String goods_name;
            private String goods_price;
            private String img;

            public String getCart_id() {
                return cart_id;
            }

            public String getNumber() {
                return number;
            }

            public String getCompany() {
                return company;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getImg() {
                return img;
            }
        }
    }
}
