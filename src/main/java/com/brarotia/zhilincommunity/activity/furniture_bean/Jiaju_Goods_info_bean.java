/*
 * Holds a nested structure of plain mutable objects: an outer bean with an int status and a
 * DataBean, which in turn holds one RBean record plus two lists. Every class here only stores and
 * returns values through getter and setter pairs, and no method validates, converts or computes
 * anything, so all parsing and checks fall to calling code. The nested classes are non-static
 * inner classes, so each instance carries a hidden reference to its enclosing instance, and code
 * outside must create one through an existing outer object, as in outer.new DataBean(). There is
 * no static state and no required call order; an unset field reads as null, 0 or 0.0 depending on
 * its type.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * Top level of the structure, with only an int named status and a DataBean; every deeper class
 * hangs off the DataBean.
 */
public class Jiaju_Goods_info_bean {
    /**
     * Reads 0 until setStatus is called; nothing in this class gives particular numbers a meaning,
     * so callers decide what each value signals.
     */
    private int status;
    /**
     * Null until setData runs, so callers should check getData() before reaching into r,
     * merchant_coupon or re.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored DataBean itself, not a copy, so changes made through the result are
     * visible to every holder of this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Inner (non-static) class: each DataBean is tied at creation to one Jiaju_Goods_info_bean
     * instance and can only be made through outer.new DataBean(). Its three fields have no access
     * modifier, so code in the same package can read and write them directly, bypassing the
     * accessors.
     */
    public class DataBean {
        /**
         * Single nested record; null until setR is called, and nothing creates a default one on
         * demand.
         */
        RBean r;
        /**
         * Both lists are kept by reference: a setter stores the caller's list as is, and the
         * getter hands that same list back. Adding to it after setMerchant_coupon or setRe
         * therefore also changes what this object returns. Either list may be null, which a loop
         * must treat differently from an empty list.
         */
        List<merchant_couponBean> merchant_coupon;
        List<REBean> re;

        /**
         * Returns the stored RBean or null; callers chaining getR().getGoods_name() fail with
         * NullPointerException when no record was set.
         */
        public RBean getR() {
            return r;
        }

        public void setR(RBean r) {
            this.r = r;
        }

        public List<merchant_couponBean> getMerchant_coupon() {
            return merchant_coupon;
        }

        public void setMerchant_coupon(List<merchant_couponBean> merchant_coupon) {
            this.merchant_coupon = merchant_coupon;
        }

        public List<REBean> getRe() {
            return re;
        }

        public void setRe(List<REBean> re) {
            this.re = re;
        }

        /**
         * Inner class of DataBean that holds one record. Nearly all values, including those named
         * for prices, counts and ratings, are kept as String, so numeric use needs parsing by the
         * caller. Double.parseDouble, for example, throws NumberFormatException on non-numeric
         * text and NullPointerException on null. Only sys_price and sys_score are typed as double.
         */
        public class RBean {
            /**
             * id, shop_id and merchant_admin_id are stored exactly as given; nothing compares them
             * with the goods_id or shop_id held in a panic_buying_dataBean of this record's price
             * list.
             */
            String id;
            String shop_id;
            String goods_name;
            String goods_price;
            String store_price;
            String company;
            String detail;
            String recommend;
            String isdiscount;
            String discounttype;
            String discountid;
            /**
             * List of discountpriceBean pairs, each holding a condition and a couponmoney string;
             * null when never set.
             */
            List<discountpriceBean> discountprice;
            String iscoupon;
            String merchant_admin_id;
            String shop_name;
            String stype;
            /**
             * Independent of priceBean.stocknum: nothing here copies or sums one into the other,
             * so the record-level value and the per-entry values can disagree.
             */
            String stocknum;
            /**
             * score_rulel and score_rule on the next line are two separate fields with separate
             * accessors; setting one leaves the other unchanged.
             */
            String score_rulel;
            String score_rule;
            /**
             * Shares its name with priceBean.is_score_price, but each level keeps its own value.
             */
            String is_score_price;
            String options_system;
            /**
             * sys_price and sys_score are the only double fields in RBean, so when unset they read
             * as 0.0 rather than null. A caller therefore cannot tell an unset value from a real
             * zero.
             */
            double sys_price;
            double sys_score;
            String score_img;
            String unit_price;
            String is_video;
            /**
             * images and video are lists of strings held by reference; null and empty are both
             * possible states, and callers must handle each one.
             */
            List<String> images;
            List<String> video;
            /**
             * Each vip_property_bean group holds a name plus a list of childBean entries with an
             * id and a name, so reading this field means walking two levels of lists.
             */
            List<vip_property_bean> vip_property;
            /**
             * Each priceBean entry can carry its own panic_buying_dataBean. That makes this the
             * deepest branch, running from DataBean through RBean and priceBean down to
             * panic_buying_dataBean.
             */
            List<priceBean> price;
            String star_rating;
            String delivery_price;
            String sold_num;
            String cartnumber;
            String cartprice;
            String starting_price;

            public List<discountpriceBean> getDiscountprice() {
                return discountprice;
            }

            /**
             * Stores the given list reference as is, including null, so later changes to the
             * caller's list show up here.
             */
            public void setDiscountprice(List<discountpriceBean> discountprice) {
                this.discountprice = discountprice;
            }

            public String getUnit_price() {
                return unit_price;
            }

            public void setUnit_price(String unit_price) {
                this.unit_price = unit_price;
            }

            public String getIsdiscount() {
                return isdiscount;
            }

            public void setIsdiscount(String isdiscount) {
                this.isdiscount = isdiscount;
            }

            public String getDiscountid() {
                return discountid;
            }

            public void setDiscountid(String discountid) {
                this.discountid = discountid;
            }

            public String getDiscounttype() {
                return discounttype;
            }

            public void setDiscounttype(String discounttype) {
                this.discounttype = discounttype;
            }

            public String getIscoupon() {
                return iscoupon;
            }

            public void setIscoupon(String iscoupon) {
                this.iscoupon = iscoupon;
            }

            public String getScore_img() {
                return score_img;
            }

            public void setScore_img(String score_img) {
                this.score_img = score_img;
            }

            /**
             * Returns 0.0 when never set, since a double field cannot be null.
             */
            public double getSys_price() {
                return sys_price;
            }

            public void setSys_price(double sys_price) {
                this.sys_price = sys_price;
            }

            public double getSys_score() {
                return sys_score;
            }

            public void setSys_score(double sys_score) {
                this.sys_score = sys_score;
            }

            public String getOptions_system() {
                return options_system;
            }

            public void setOptions_system(String options_system) {
                this.options_system = options_system;
            }

            public String getScore_rule() {
                return score_rule;
            }

            public void setScore_rule(String score_rule) {
                this.score_rule = score_rule;
            }

            public String getIs_score_price() {
                return is_score_price;
            }

            public void setIs_score_price(String is_score_price) {
                this.is_score_price = is_score_price;
            }

            /**
             * Reads only score_rulel; getScore_rule reads the other field.
             */
            public String getScore_rulel() {
                return score_rulel;
            }

            public void setScore_rulel(String score_rulel) {
                this.score_rulel = score_rulel;
            }

            public String getIs_video() {
                return is_video;
            }

            public void setIs_video(String is_video) {
                this.is_video = is_video;
            }

            public List<String> getVideo() {
                return video;
            }

            public void setVideo(List<String> video) {
                this.video = video;
            }

            public String getStarting_price() {
                return starting_price;
            }

            public void setStarting_price(String starting_price) {
                this.starting_price = starting_price;
            }

            public String getStocknum() {
                return stocknum;
            }

            public void setStocknum(String stocknum) {
                this.stocknum = stocknum;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getShop_name() {
                return shop_name;
            }

            public void setShop_name(String shop_name) {
                this.shop_name = shop_name;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            /**
             * Returns the same list passed to setPrice, or null. Callers picking an entry by index
             * should check the size first, because get with an out-of-range index throws
             * IndexOutOfBoundsException.
             */
            public List<priceBean> getPrice() {
                return price;
            }

            public void setPrice(List<priceBean> price) {
                this.price = price;
            }

            public String getStar_rating() {
                return star_rating;
            }

            public void setStar_rating(String star_rating) {
                this.star_rating = star_rating;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            /**
             * Hands back the stored list itself, so removing items from the result also removes
             * them from this record.
             */
            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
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

            public String getStore_price() {
                return store_price;
            }

            public void setStore_price(String store_price) {
                this.store_price = store_price;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public List<vip_property_bean> getVip_property() {
                return vip_property;
            }

            public void setVip_property(List<vip_property_bean> vip_property) {
                this.vip_property = vip_property;
            }

            public String getCartprice() {
                return cartprice;
            }

            public void setCartprice(String cartprice) {
                this.cartprice = cartprice;
            }

            public String getCartnumber() {
                return cartnumber;
            }

            public void setCartnumber(String cartnumber) {
                this.cartnumber = cartnumber;
            }

            public String getDelivery_price() {
                return delivery_price;
            }

            public void setDelivery_price(String delivery_price) {
                this.delivery_price = delivery_price;
            }

            public String getSold_num() {
                return sold_num;
            }

            public void setSold_num(String sold_num) {
                this.sold_num = sold_num;
            }

            /**
             * Inner class of RBean, so each instance keeps a hidden link to one RBean and must be
             * created through it. It holds a name and a child list of childBean entries.
             */
            public class vip_property_bean{

                /**
                 * 名字
                 */
                String name;
                /**
                 * Null until setChild is called, so iterating over getChild() without a check
                 * throws NullPointerException.
                 */
                List<childBean> child;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public List<childBean> getChild() {
                    return child;
                }

                public void setChild(List<childBean> child) {
                    this.child = child;
                }

                /**
                 * Innermost level of this branch, tied to one enclosing vip_property_bean. It
                 * stores only an id and a name as strings, and nothing stops two children in the
                 * same list from sharing an id.
                 */
                public class childBean{

                    String id;
                    String name;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }
                }

            }
            /**
             * Inner class of RBean describing one entry of RBean.price. Several fields share names
             * with fields elsewhere: stocknum and is_score_price in RBean, and sp_price, sp_score
             * and total in panic_buying_dataBean. Each is separate storage, and no method keeps
             * them in step. propertyids holds whatever single string was set, and nothing here
             * splits it into parts.
             */
            public class priceBean {
                String priceid;
                String propertyids;
                String propertyprice;
                String propertyname;
                String stocknum;
                String is_stock;
                String integration;
                String is_score_price;
                String sp_score;
                String sp_price;
                String is_control;
                String is_panic_buying;
                /**
                 * Nested object that may be null, so check it before reading its fields. It is
                 * independent of is_panic_buying: setting one neither sets nor clears the other.
                 */
                panic_buying_dataBean panic_buying_data;
                String ptype;
                String percent;
                String isintegration;
                /**
                 * Separate from panic_buying_dataBean.total of the nested object; changing one
                 * does not change the other.
                 */
                String total;
                String propertypic;

                public String getTotal() {
                    return total;
                }

                public void setTotal(String total) {
                    this.total = total;
                }

                public String getIsintegration() {
                    return isintegration;
                }

                public void setIsintegration(String isintegration) {
                    this.isintegration = isintegration;
                }

                public String getIntegration() {
                    return integration;
                }

                public void setIntegration(String integration) {
                    this.integration = integration;
                }

                public String getSp_score() {
                    return sp_score;
                }

                public void setSp_score(String sp_score) {
                    this.sp_score = sp_score;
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

                public String getPtype() {
                    return ptype;
                }

                public void setPtype(String ptype) {
                    this.ptype = ptype;
                }

                public String getPercent() {
                    return percent;
                }

                public void setPercent(String percent) {
                    this.percent = percent;
                }

                /**
                 * Returns the stored object itself, so edits made through it change this entry.
                 */
                public panic_buying_dataBean getPanic_buying_data() {
                    return panic_buying_data;
                }

                public void setPanic_buying_data(panic_buying_dataBean panic_buying_data) {
                    this.panic_buying_data = panic_buying_data;
                }

                public String getIs_panic_buying() {
                    return is_panic_buying;
                }

                public void setIs_panic_buying(String is_panic_buying) {
                    this.is_panic_buying = is_panic_buying;
                }

                public String getIs_control() {
                    return is_control;
                }

                public void setIs_control(String is_control) {
                    this.is_control = is_control;
                }

                public String getStocknum() {
                    return stocknum;
                }

                public void setStocknum(String stocknum) {
                    this.stocknum = stocknum;
                }

                public String getIs_stock() {
                    return is_stock;
                }

                public void setIs_stock(String is_stock) {
                    this.is_stock = is_stock;
                }

                public String getPriceid() {
                    return priceid;
                }

                public void setPriceid(String priceid) {
                    this.priceid = priceid;
                }

                public String getPropertyids() {
                    return propertyids;
                }

                public void setPropertyids(String propertyids) {
                    this.propertyids = propertyids;
                }

                public String getPropertyprice() {
                    return propertyprice;
                }

                public void setPropertyprice(String propertyprice) {
                    this.propertyprice = propertyprice;
                }

                public String getPropertypic() {
                    return propertypic;
                }

                public void setPropertypic(String propertypic) {
                    this.propertypic = propertypic;
                }

                public String getPropertyname() {
                    return propertyname;
                }

                public void setPropertyname(String propertyname) {
                    this.propertyname = propertyname;
                }

                /**
                 * Innermost inner class, tied to one priceBean. It holds ids, a price, start and
                 * end times, counts and limits, all as strings. None is parsed or compared here,
                 * so any check between start_time and end_time, or between current_total and
                 * total, happens in callers after parsing.
                 */
                public class panic_buying_dataBean {
                    String id;
                    String goods_id;
                    String goods_price_id;
                    String shop_id;
                    String panic_price;
                    String start_time;
                    String end_time;
                    /**
                     * Not linked to the total of the enclosing priceBean; each keeps its own
                     * string.
                     */
                    String total;
                    String current_total;
                    String single_volume;
                    String user_volume;
                    String is_sp;
                    /**
                     * sp_price and sp_score here are distinct from the same-named fields of the
                     * enclosing priceBean, and is_sp is a separate string from both; nothing
                     * reconciles them.
                     */
                    String sp_price;
                    String sp_score;
                    String limit_str;
                    /**
                     * time and remaining_time are plain stored strings. Nothing derives them from
                     * start_time or end_time, so they keep the value they were given even as real
                     * time passes.
                     */
                    String time;
                    String remaining_time;

                    public String getLimit_str() {
                        return limit_str;
                    }

                    public void setLimit_str(String limit_str) {
                        this.limit_str = limit_str;
                    }

                    public String getSp_score() {
                        return sp_score;
                    }

                    public void setSp_score(String sp_score) {
                        this.sp_score = sp_score;
                    }

                    public String getSp_price() {
                        return sp_price;
                    }

                    public void setSp_price(String sp_price) {
                        this.sp_price = sp_price;
                    }

                    public String getIs_sp() {
                        return is_sp;
                    }

                    public void setIs_sp(String is_sp) {
                        this.is_sp = is_sp;
                    }

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public String getShop_id() {
                        return shop_id;
                    }

                    public void setShop_id(String shop_id) {
                        this.shop_id = shop_id;
                    }

                    public String getGoods_id() {
                        return goods_id;
                    }

                    public void setGoods_id(String goods_id) {
                        this.goods_id = goods_id;
                    }

                    public String getGoods_price_id() {
                        return goods_price_id;
                    }

                    public void setGoods_price_id(String goods_price_id) {
                        this.goods_price_id = goods_price_id;
                    }

                    public String getPanic_price() {
                        return panic_price;
                    }

                    public void setPanic_price(String panic_price) {
                        this.panic_price = panic_price;
                    }

                    public String getStart_time() {
                        return start_time;
                    }

                    public void setStart_time(String start_time) {
                        this.start_time = start_time;
                    }

                    public String getEnd_time() {
                        return end_time;
                    }

                    public void setEnd_time(String end_time) {
                        this.end_time = end_time;
                    }

                    public String getTotal() {
                        return total;
                    }

                    public void setTotal(String total) {
                        this.total = total;
                    }

                    public String getCurrent_total() {
                        return current_total;
                    }

                    public void setCurrent_total(String current_total) {
                        this.current_total = current_total;
                    }

                    public String getSingle_volume() {
                        return single_volume;
                    }

                    public void setSingle_volume(String single_volume) {
                        this.single_volume = single_volume;
                    }

                    public String getUser_volume() {
                        return user_volume;
                    }

                    public void setUser_volume(String user_volume) {
                        this.user_volume = user_volume;
                    }

                    public String getTime() {
                        return time;
                    }

                    public void setTime(String time) {
                        this.time = time;
                    }

                    public String getRemaining_time() {
                        return remaining_time;
                    }

                    public void setRemaining_time(String remaining_time) {
                        this.remaining_time = remaining_time;
                    }
                }
            }

            /**
             * Inner class of RBean holding one pair of strings, condition and couponmoney. Neither
             * is checked or converted, so comparing an amount against condition means parsing both
             * values first.
             */
            public class discountpriceBean{
                String condition;
                String couponmoney;

                public String getCondition() {
                    return condition;
                }

                public void setCondition(String condition) {
                    this.condition = condition;
                }

                public String getCouponmoney() {
                    return couponmoney;
                }

                public void setCouponmoney(String couponmoney) {
                    this.couponmoney = couponmoney;
                }
            }
        }

        /**
         * Inner class of DataBean, so a coupon entry is tied to a DataBean rather than to RBean.
         * It lives in DataBean.merchant_coupon, apart from RBean's discountprice list. Every field
         * is a String, and stime, etime and remain_date are stored as given, never derived from
         * one another.
         */
        public class merchant_couponBean {

            String id;
            String type;
            String coupon_type;
            String coupon_name;
            String coupon_money;
            String use_conditions;
            String stime;
            String etime;
            String remain_date;
            String usage_rules;
            String is_ling;
            String goods_name;
            String goods_img;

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

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCoupon_type() {
                return coupon_type;
            }

            public void setCoupon_type(String coupon_type) {
                this.coupon_type = coupon_type;
            }

            public String getCoupon_name() {
                return coupon_name;
            }

            public void setCoupon_name(String coupon_name) {
                this.coupon_name = coupon_name;
            }

            public String getCoupon_money() {
                return coupon_money;
            }

            public void setCoupon_money(String coupon_money) {
                this.coupon_money = coupon_money;
            }

            public String getUse_conditions() {
                return use_conditions;
            }

            public void setUse_conditions(String use_conditions) {
                this.use_conditions = use_conditions;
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

            public String getUsage_rules() {
                return usage_rules;
            }

            public void setUsage_rules(String usage_rules) {
                this.usage_rules = usage_rules;
            }

            public String getRemain_date() {
                return remain_date;
            }

            public void setRemain_date(String remain_date) {
                this.remain_date = remain_date;
            }

            public String getIs_ling() {
                return is_ling;
            }

            public void setIs_ling(String is_ling) {
                this.is_ling = is_ling;
            }
        }

        /**
         * Inner class of DataBean for entries of the re list. Its two score fields are strings, so
         * averaging or sorting by them requires parsing each value, and the caller must handle a
         * null or non-numeric one.
         */
        public class REBean {
            String nickname;
            String ctime;
            String quality_score;
            String attitude_score;
            String content;
            String goods_property;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getQuality_score() {
                return quality_score;
            }

            public void setQuality_score(String quality_score) {
                this.quality_score = quality_score;
            }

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

            /**
             * Stored as one free string per entry; nothing links it to the priceBean or
             * vip_property_bean values of the record.
             */
            public String getGoods_property() {
                return goods_property;
            }

            public void setGoods_property(String goods_property) {
                this.goods_property = goods_property;
            }
        }
    }
}
