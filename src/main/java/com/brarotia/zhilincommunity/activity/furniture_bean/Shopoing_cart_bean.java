/*
 * Holds a cart reply as a single DataBean: the shop's name, delivery price, merchant id and
 * is_shang flag, plus its cartlist rows. Each row carries the goods' spec groups in propertylist,
 * where every group lists its options. It also carries a price list whose entries pair a
 * propertyids combination with a price and a picture. A row has setters for price, number and
 * property name plus an ischeck flag, so these values can be changed in place on the parsed
 * objects.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * One VIP shop's cart (code 209 cartlist): the shop and its cart rows, each with the goods'
 * spec properties and the price of each spec combination.
 */
public class Shopoing_cart_bean {
    /**
     * A single object rather than a list: one shop's cart.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String shopname;
        /**
         * The delivery price is text, so comparing a cart total with it requires parsing both
         * values.
         */
        private String delivery_price;
        private String merchant_admin_id;
        private String is_shang;
        private List<cartlistBean> cartlist;

        public String getShopname() {
            return shopname;
        }

        public String getDelivery_price() {
            return delivery_price;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public String getIs_shang() {
            return is_shang;
        }

        public List<cartlistBean> getCartlist() {
            return cartlist;
        }

        /**
         * One cart row: a goods item with its chosen spec, quantity, and everything needed to
         * choose a different spec.
         */
        public static class cartlistBean {
            private String cartid;
            private String goods_name;
            private String goods_price;
            private String img;
            /**
             * The quantity is a String; setNumber stores whatever text it is given, so a caller
             * that changes the count must format it, for example 2 as "2".
             */
            private String number;
            /**
             * Text of the currently chosen spec; setPropertyname replaces it.
             */
            private String propertyname;
            private List<propertylistBean> propertylist;
            /**
             * The list of spec combinations and their prices; getGoods_price gives only the price
             * currently stored for the row.
             */
            private List<priceBean> price;
            /** Ticked on the screen; not part of the JSON. */
            private transient boolean ischeck;

            public String getCartid() {
                return cartid;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            /**
             * Overwrites only goods_price; the price list stays as it was parsed.
             */
            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public String getImg() {
                return img;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getPropertyname() {
                return propertyname;
            }

            public void setPropertyname(String propertyname) {
                this.propertyname = propertyname;
            }

            public boolean ischeck() {
                return ischeck;
            }

            /**
             * Holds the ticked state on the row object itself, so it lasts only as long as this
             * parsed instance does.
             */
            public void setIscheck(boolean ischeck) {
                this.ischeck = ischeck;
            }

            public List<propertylistBean> getPropertylist() {
                return propertylist;
            }

            public List<priceBean> getPrice() {
                return price;
            }

            /**
             * One spec group, such as a colour or a size, with its options.
             */
            public static class propertylistBean {
                private String name;
                private List<childBean> child;

                public String getName() {
                    return name;
                }

                public List<childBean> getChild() {
                    return child;
                }

                /**
                 * One option in a spec group, identified by its id.
                 */
                public static class childBean {
                    private String id;
                    private String name;

                    public String getId() {
                        return id;
                    }

                    public String getName() {
                        return name;
                    }
                }
            }

            /**
             * One spec combination, with the price and the picture that apply to it.
             */
            public static class priceBean {
                private String priceid;
                /**
                 * The combination's option ids are kept as one string; matching them against the
                 * ticked options is done by callers.
                 */
                private String propertyids;
                private String propertyprice;
                private String propertypic;

                public String getPriceid() {
                    return priceid;
                }

                public String getPropertyids() {
                    return propertyids;
                }

                public String getPropertyprice() {
                    return propertyprice;
                }

                public String getPropertypic() {
                    return propertypic;
                }
            }
        }
    }
}
