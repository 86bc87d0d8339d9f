/*
 * Models a tree rooted in one DataBean with four parts: a single ShopBean, lists of
 * MerchantCouponBean and LabelBean, and a list of GoodsClassBean groups that each hold GoodsBean
 * items. Every class in the tree implements Serializable, so the whole object can be written with
 * ObjectOutputStream as long as its lists are serializable. All fields are uninitialised strings
 * or lists, reached only through unchecked getters and setters. The getters return the stored
 * references and the setters store the given references.
 */
package com.brarotia.zhilincommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * None of these classes declares serialVersionUID, so the runtime derives one from each class's
 * shape. Adding, removing or retyping a field changes that value, and bytes written before the
 * change then fail to read back with InvalidClassException.
 */
public class ShangjiaxiangqingBean implements Serializable {
    /**
     * data is written along with this object, and DataBean is Serializable. A null data is simply
     * written as null without error.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Serializing DataBean also writes its lists, so their runtime List classes must be
     * serializable too. An ArrayList works, but the view returned by ArrayList.subList is not
     * Serializable and makes writeObject throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        /**
         * shop is a single object, while the other three parts are lists; each part can be null or
         * empty independently of the others.
         */
        private ShopBean shop;
        private List<MerchantCouponBean> merchant_coupon;
        private List<LabelBean> label;
        private List<GoodsClassBean> goods_class;

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<MerchantCouponBean> getMerchant_coupon() {
            return merchant_coupon;
        }

        public void setMerchant_coupon(List<MerchantCouponBean> merchant_coupon) {
            this.merchant_coupon = merchant_coupon;
        }

        public List<LabelBean> getLabel() {
            return label;
        }

        public void setLabel(List<LabelBean> label) {
            this.label = label;
        }

        public List<GoodsClassBean> getGoods_class() {
            return goods_class;
        }

        public void setGoods_class(List<GoodsClassBean> goods_class) {
            this.goods_class = goods_class;
        }

        /**
         * ShopBean keeps eighteen strings and a big_shop list of strings. Fields such as
         * is_payment, is_shoucang, is_shang and status are text, so tests against them must use
         * equals on the exact value.
         */
        public static class ShopBean implements Serializable {
            private String order_num;
            private String reality_praise;
            private String is_payment;
            private String stype;
            private String is_shoucang;
            private String merchant_admin_id;
            private String address;
            private String nickname;
            private String star_rating;
            private String telephone;
            /**
             * delivery_price is a string, so compare it numerically only after parsing. Note that
             * new BigDecimal("5.00").equals(new BigDecimal("5")) is false because of scale, while
             * compareTo gives 0.
             */
            private String delivery_price;
            private String status;
            private String delivery_type;
            private String is_shang;
            private String img;
            /**
             * stime and etime are unparsed strings, and no format is checked here. Any time
             * comparison has to parse them using the format they actually carry.
             */
            private String stime;
            private String etime;
            private String describe;
            /**
             * String is Serializable, so when this shop is written only the class of the big_shop
             * list itself matters.
             */
            private List<String> big_shop;

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getReality_praise() {
                return reality_praise;
            }

            public void setReality_praise(String reality_praise) {
                this.reality_praise = reality_praise;
            }

            public String getIs_payment() {
                return is_payment;
            }

            public void setIs_payment(String is_payment) {
                this.is_payment = is_payment;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getIs_shoucang() {
                return is_shoucang;
            }

            public void setIs_shoucang(String is_shoucang) {
                this.is_shoucang = is_shoucang;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStar_rating() {
                return star_rating;
            }

            public void setStar_rating(String star_rating) {
                this.star_rating = star_rating;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }

            public String getDelivery_price() {
                return delivery_price;
            }

            public void setDelivery_price(String delivery_price) {
                this.delivery_price = delivery_price;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getDelivery_type() {
                return delivery_type;
            }

            public void setDelivery_type(String delivery_type) {
                this.delivery_type = delivery_type;
            }

            public String getIs_shang() {
                return is_shang;
            }

            public void setIs_shang(String is_shang) {
                this.is_shang = is_shang;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getStime() {
                return stime;
            }

            public void setStime(String stime) {
                this.stime = stime;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public List<String> getBig_shop() {
                return big_shop;
            }

            public void setBig_shop(List<String> big_shop) {
                this.big_shop = big_shop;
            }
        }

        /**
         * One coupon entry of nine strings. coupon_money, use_conditions, remain_date and is_ling
         * are all text, so any arithmetic or test on them has to parse or compare strings first.
         */
        public static class MerchantCouponBean implements Serializable {
            /**
             * id is text, and nothing here stops two coupons in one list from sharing it.
             */
            private String id;
            private String title;
            private String remain_date;
            private String coupon_type;
            private String use_conditions;
            private String coupon_money;
            private String goods_name;
            private String goods_img;
            /**
             * Each coupon is a separate object in merchant_coupon, so setting is_ling on one entry
             * returned by getMerchant_coupon changes only that coupon, inside this DataBean's own
             * list.
             */
            private String is_ling;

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

            public String getRemain_date() {
                return remain_date;
            }

            public void setRemain_date(String remain_date) {
                this.remain_date = remain_date;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getUse_conditions() {
                return use_conditions;
            }

            public void setUse_conditions(String use_conditions) {
                this.use_conditions = use_conditions;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getIs_ling() {
                return is_ling;
            }

            public void setIs_ling(String is_ling) {
                this.is_ling = is_ling;
            }
        }

        /**
         * LabelBean wraps only a name string. Because labels are kept as a list of these rather
         * than a List<String>, reading the names means calling getName on each entry.
         */
        public static class LabelBean implements Serializable {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Groups GoodsBean items under a name. As with DataBean, the goods list must be of a
         * serializable List class for the object to be written.
         */
        public static class GoodsClassBean implements Serializable {
            private String name;
            private List<GoodsBean> goods;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * Unlike ShangPinxiangqing_Fragment_Bean's GoodsBean, this one is Serializable and has
             * goods_numm in place of company, star_rating, is_panic_buying and delivery_type. The
             * two types cannot be cast to each other.
             */
            public static class GoodsBean implements Serializable {
                private String id;
                private String goods_name;
                private String img;
                private String goods_price;
                private String store_price;
                /**
                 * goods_numm is a string, so changing a count means parsing it first: "3" plus one
                 * gives 4, stored back as "4". A null or empty value makes Integer.parseInt throw
                 * NumberFormatException.
                 */
                private String goods_numm;
                private String is_score_price;
                /**
                 * The sp_, sys_ and plain price and score fields sit side by side, and no rule in
                 * this class picks one over another. Changing one leaves the others as they were.
                 */
                private String sp_price;
                private String sp_score;
                private String integration;
                private String options_system;
                private String is_sp;
                private String sys_price;
                private String sys_score;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getGoods_price() {
                    return goods_price;
                }

                public void setGoods_price(String goods_price) {
                    this.goods_price = goods_price;
                }

                public String getStore_price() {
                    return store_price;
                }

                public void setStore_price(String store_price) {
                    this.store_price = store_price;
                }

                public String getGoods_numm() {
                    return goods_numm;
                }

                public void setGoods_numm(String goods_numm) {
                    this.goods_numm = goods_numm;
                }

                public String getIs_score_price() {
                    return is_score_price;
                }

                public void setIs_score_price(String is_score_price) {
                    this.is_score_price = is_score_price;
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

                public String getIntegration() {
                    return integration;
                }

                public void setIntegration(String integration) {
                    this.integration = integration;
                }

                public String getOptions_system() {
                    return options_system;
                }

                public void setOptions_system(String options_system) {
                    this.options_system = options_system;
                }

                public String getIs_sp() {
                    return is_sp;
                }

                public void setIs_sp(String is_sp) {
                    this.is_sp = is_sp;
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
            }
        }
    }
}
