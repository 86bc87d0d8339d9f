package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class OrderDetailBean {
    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private AddressBean address;
        private CommentBean comment;
        private String consumer_code;
        private String consumer_qr_code;
        private String consumption_pattern;
        private String coupon_money;
        private String couponred_money;
        private String delivery_price;
        private List<GoodsBean> goods;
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
        private double return_cash_red;
        private String shop_id;
        private double sp_score;
        private String telephone;

        public AddressBean getAddress() {
            return address;
        }

        public void setAddress(AddressBean address) {
            this.address = address;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        public String getConsumer_code() {
            return consumer_code;
        }

        public void setConsumer_code(String consumer_code) {
            this.consumer_code = consumer_code;
        }

        public String getConsumer_qr_code() {
            return consumer_qr_code;
        }

        public void setConsumer_qr_code(String consumer_qr_code) {
            this.consumer_qr_code = consumer_qr_code;
        }

        public String getConsumption_pattern() {
            return consumption_pattern;
        }

        public void setConsumption_pattern(String consumption_pattern) {
            this.consumption_pattern = consumption_pattern;
        }

        public String getCoupon_money() {
            return coupon_money;
        }

        public void setCoupon_money(String coupon_money) {
            this.coupon_money = coupon_money;
        }

        public String getCouponred_money() {
            return couponred_money;
        }

        public void setCouponred_money(String couponred_money) {
            this.couponred_money = couponred_money;
        }

        public String getDelivery_price() {
            return delivery_price;
        }

        public void setDelivery_price(String delivery_price) {
            this.delivery_price = delivery_price;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public void setMerchant_admin_id(String merchant_admin_id) {
            this.merchant_admin_id = merchant_admin_id;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_status() {
            return order_status;
        }

        public void setOrder_status(String order_status) {
            this.order_status = order_status;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getPayment_method() {
            return payment_method;
        }

        public void setPayment_method(String payment_method) {
            this.payment_method = payment_method;
        }

        public String getReturn_cash_name() {
            return return_cash_name;
        }

        public void setReturn_cash_name(String return_cash_name) {
            this.return_cash_name = return_cash_name;
        }

        public double getReturn_cash_red() {
            return return_cash_red;
        }

        public void setReturn_cash_red(double return_cash_red) {
            this.return_cash_red = return_cash_red;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public double getSp_score() {
            return sp_score;
        }

        public void setSp_score(double sp_score) {
            this.sp_score = sp_score;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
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

            public void setAddress(String address) {
                this.address = address;
            }

            public String getArea_name() {
                return area_name;
            }

            public void setArea_name(String area_name) {
                this.area_name = area_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public void setCity_name(String city_name) {
                this.city_name = city_name;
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
        }

        public static class CommentBean {
            private String attitude_score;
            private String content;
            private String ctime;
            private String hf_content;
            private String hf_ctime;
            private String quality_score;

            public String getAttitude_score() {
                return attitude_score;
            }

            public void setAttitude_score(String attitude_score) {
                this.attitude_score = attitude_score;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getHf_content() {
                return hf_content;
            }

            public void setHf_content(String hf_content) {
                this.hf_content = hf_content;
            }

            public String getHf_ctime() {
                return hf_ctime;
            }

            public void setHf_ctime(String hf_ctime) {
                this.hf_ctime = hf_ctime;
            }

            public String getQuality_score() {
                return quality_score;
            }

            public void setQuality_score(String quality_score) {
                this.quality_score = quality_score;
            }
        }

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

            public void setCart_id(String cart_id) {
                this.cart_id = cart_id;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }
        }
    }
}
