/*
 * Models a shopping cart reply as a tree: a status code and a list of dataBean groups, each with
 * shop and delivery fields, double totals, two flags and a list of cartlistBean items, and each
 * item with its own price and property lists. Every nested type is a non-static inner class, so an
 * instance can only be created through an enclosing instance, as in outer.new dataBean(), and
 * keeps a reference to it. The classes hold only fields, getters and setters, and list getters
 * hand back the stored list, not a copy.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;

public class Act_shoppingCart_bean {

    /**
     * status starts at 0 and data at null until a setter fills them; nothing in this class checks
     * or interprets either value.
     */
    int status;
    List<dataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing groups through it changes this object;
     * null if setData was never called.
     */
    public List<dataBean> getData() {
        return data;
    }

    /**
     * Replaces the reference only; the previous list is neither copied nor cleared, and the
     * caller's list is shared from then on.
     */
    public void setData(List<dataBean> data) {
        this.data = data;
    }

    /**
     * One group of the cart reply, holding group-level fields plus the items in cartlist; as an
     * inner class, each instance keeps a hidden reference to the Act_shoppingCart_bean it was
     * created through.
     */
    public  class dataBean {

        String shop_id;
        String nickname;
        String stype;
        String merchant_admin_id;
        String delivery_type;
        /**
         * ios_money, ios_youhui and ios_youhuiid are kept as raw text and are never parsed,
         * checked or combined with the double totals here.
         */
        String ios_money;
        String ios_youhui;
        String ios_youhuiid;
        /**
         * Starts false until set; no method in this class derives it from delivery_type or any
         * other field.
         */
        boolean android_delivery;
        /**
         * delivery_price, priceall and priceall_act start at 0.0, and nothing here computes them
         * from cartlist, so a caller must set them; sums of doubles are binary approximations,
         * e.g. 0.1 + 0.2 yields 0.30000000000000004.
         */
        double delivery_price;
        /**
         * starting_price is text while the totals are doubles, so comparing it with priceall needs
         * a parse on the caller's side first.
         */
        String starting_price;
        double priceall;
        double priceall_act;
        /**
         * is_check and is_edit both start false; this is_check belongs to the group and is
         * separate from the is_check field each cartlistBean declares for itself.
         */
        boolean is_check;
        boolean is_edit;
        List<cartlistBean> cartlist;

        /**
         * isIs_check and is_check() read the same field, as do isIs_edit and is_edit(), so either
         * name returns the same value and one setter changes both.
         */
        public boolean isIs_check() {
            return is_check;
        }

        public boolean isIs_edit() {
            return is_edit;
        }

        public double getPriceall() {
            return priceall;
        }

        /**
         * Stores the value as given; nothing here rounds it or checks it against the items in
         * cartlist.
         */
        public void setPriceall(double priceall) {
            this.priceall = priceall;
        }

        public double getPriceall_act() {
            return priceall_act;
        }

        public void setPriceall_act(double priceall_act) {
            this.priceall_act = priceall_act;
        }

        public String getStarting_price() {
            return starting_price;
        }

        public void setStarting_price(String starting_price) {
            this.starting_price = starting_price;
        }

        public boolean isAndroid_delivery() {
            return android_delivery;
        }

        public void setAndroid_delivery(boolean android_delivery) {
            this.android_delivery = android_delivery;
        }

        public double getDelivery_price() {
            return delivery_price;
        }

        public void setDelivery_price(double delivery_price) {
            this.delivery_price = delivery_price;
        }

        public String getIos_money() {
            return ios_money;
        }

        public void setIos_money(String ios_money) {
            this.ios_money = ios_money;
        }

        public String getIos_youhui() {
            return ios_youhui;
        }

        public void setIos_youhui(String ios_youhui) {
            this.ios_youhui = ios_youhui;
        }

        public String getIos_youhuiid() {
            return ios_youhuiid;
        }

        public void setIos_youhuiid(String ios_youhuiid) {
            this.ios_youhuiid = ios_youhuiid;
        }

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

        public String getStype() {
            return stype;
        }

        public void setStype(String stype) {
            this.stype = stype;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public void setMerchant_admin_id(String merchant_admin_id) {
            this.merchant_admin_id = merchant_admin_id;
        }

        public String getDelivery_type() {
            return delivery_type;
        }

        public void setDelivery_type(String delivery_type) {
            this.delivery_type = delivery_type;
        }

        /**
         * Returns the same value as isIs_check; only setIs_check changes it.
         */
        public boolean is_check() {
            return is_check;
        }

        /**
         * Updates the value seen through both isIs_check and is_check(); the items' own is_check
         * flags are left untouched.
         */
        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }

        public boolean is_edit() {
            return is_edit;
        }

        /**
         * Updates the value seen through both isIs_edit and is_edit().
         */
        public void setIs_edit(boolean is_edit) {
            this.is_edit = is_edit;
        }

        /**
         * Returns the stored item list itself; it is null until set, so a caller iterating it has
         * to handle null first.
         */
        public List<cartlistBean> getCartlist() {
            return cartlist;
        }

        /**
         * Replaces the reference only; the group then shares the caller's list, so later edits to
         * that list show up here.
         */
        public void setCartlist(List<cartlistBean> cartlist) {
            this.cartlist = cartlist;
        }

        /**
         * One cart line; its merchant_admin_id and is_check fields are its own and shadow the
         * dataBean fields with the same names, so reading them inside this class never reaches the
         * group values.
         */
        public  class cartlistBean {

            String goods_id;
            String goods_name;
            String img;
            String cartid;
            /**
             * goods_price, number and money are text; arithmetic such as number "2" times
             * goods_price "3.50" giving 7.0 needs the caller to parse them, and Double.parseDouble
             * throws NumberFormatException on an empty or non-numeric string.
             */
            String goods_price;
            String number;
            String priceid;
            String money;
            String propertyname;
            /**
             * is_stock, is_score_price and is_sp are strings rather than booleans, so any test on
             * them is a text comparison done by the caller.
             */
            String is_stock;
            String merchant_admin_id;
            String is_score_price;
            String sp_score;
            String sp_price;
            String is_sp;
            String sys_price;
            String sys_score;
            String options_system;

            /**
             * Returns this item's own is_check, declared just below; field order does not matter
             * inside a method body, and is_check() returns the same value.
             */
            public boolean isIs_check() {
                return is_check;
            }

            boolean is_check;
            /**
             * propertylist entries carry their own price list typed with
             * propertylistBean.priceBean, while price below uses cartlistBean.priceBean; the two
             * are distinct types even though they share six field names, so entries cannot move
             * between the lists.
             */
            List<propertylistBean> propertylist;
            List<priceBean> price;

            public String getOptions_system() {
                return options_system;
            }

            public void setOptions_system(String options_system) {
                this.options_system = options_system;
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

            public String getIs_score_price() {
                return is_score_price;
            }

            public void setIs_score_price(String is_score_price) {
                this.is_score_price = is_score_price;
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

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            /**
             * Returns the stored list of cartlistBean.priceBean entries, the variant carrying the
             * panic-buying fields; null until set.
             */
            public List<priceBean> getPrice() {
                return price;
            }

            public void setPrice(List<priceBean> price) {
                this.price = price;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getCartid() {
                return cartid;
            }

            public void setCartid(String cartid) {
                this.cartid = cartid;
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

            public String getPriceid() {
                return priceid;
            }

            public void setPriceid(String priceid) {
                this.priceid = priceid;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getPropertyname() {
                return propertyname;
            }

            public void setPropertyname(String propertyname) {
                this.propertyname = propertyname;
            }

            public boolean is_check() {
                return is_check;
            }

            /**
             * Updates the value seen through both isIs_check and is_check() for this item only;
             * the owning group's flag is unaffected.
             */
            public void setIs_check(boolean is_check) {
                this.is_check = is_check;
            }

            public String getIs_stock() {
                return is_stock;
            }

            public void setIs_stock(String is_stock) {
                this.is_stock = is_stock;
            }

            /**
             * Returns the stored property list itself; null until set.
             */
            public List<propertylistBean> getPropertylist() {
                return propertylist;
            }

            public void setPropertylist(List<propertylistBean> propertylist) {
                this.propertylist = propertylist;
            }


            /**
             * One property group of the item: a name, its child options and a price list typed
             * with the priceBean declared inside this class, which shadows cartlistBean.priceBean
             * for every use of that simple name here.
             */
            public  class propertylistBean {

                String name;
                List<childBean> child;
                /**
                 * At this scope priceBean resolves to propertylistBean.priceBean, so these entries
                 * have no is_panic_buying or panic_buying_data.
                 */
                List<priceBean> price;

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

                public List<priceBean> getPrice() {
                    return price;
                }

                public void setPrice(List<priceBean> price) {
                    this.price = price;
                }

                /**
                 * Price variant without panic-buying fields; creating one needs a propertylistBean
                 * instance because it is a non-static inner class.
                 */
                public  class priceBean {

                    String priceid;
                    String propertyids;
                    String propertyprice;
                    String propertypic;
                    String propertyname;
                    String is_stock;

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

                    public String getIs_stock() {
                        return is_stock;
                    }

                    public void setIs_stock(String is_stock) {
                        this.is_stock = is_stock;
                    }

                    public String getPropertyname() {
                        return propertyname;
                    }

                    public void setPropertyname(String propertyname) {
                        this.propertyname = propertyname;
                    }


                }

                /**
                 * An id and name pair for one option of the property; both start null and are
                 * stored as given.
                 */
                public  class childBean {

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
             * Price variant used by cartlistBean.price; it adds is_panic_buying and a nested
             * panic_buying_data object to the six fields the propertylistBean variant has.
             */
            public  class priceBean {

                String is_panic_buying;
                /**
                 * Null until set; nothing here ties it to is_panic_buying, so a caller can find a
                 * flag value with no data object, or data with any flag value.
                 */
                panic_buying_dataBean panic_buying_data;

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

                public String getIs_stock() {
                    return is_stock;
                }

                public void setIs_stock(String is_stock) {
                    this.is_stock = is_stock;
                }

                /**
                 * Declared after the accessors that use them; Java resolves fields regardless of
                 * declaration order, so moving these lines changes nothing.
                 */
                String priceid;
                String propertyids;
                String propertyprice;
                String propertypic;
                String is_stock;
                String propertyname;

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
                 * Panic-buying details for one price entry; every field, including the times and
                 * counts, is text that this class never parses or compares.
                 */
                public  class panic_buying_dataBean {

                    String id;
                    String shop_id;
                    String goods_id;
                    String goods_price_id;
                    String panic_price;
                    /**
                     * start_time, end_time, time and remaining_time are raw strings; no format or
                     * time zone is applied to them here.
                     */
                    String start_time;
                    String end_time;
                    /**
                     * total, current_total, single_volume and user_volume are text counts; nothing
                     * here keeps current_total within total or checks any limit.
                     */
                    String total;
                    String current_total;
                    String single_volume;
                    String user_volume;
                    String time;
                    String remaining_time;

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
        }
    }
}
