/*
 * Holds one page of shop data as a tree of plain objects: a root wraps one dataBean with four
 * lists, banner, brand, theme and sortlist. Theme entries nest childBean lists and sortlist
 * entries nest goodlistBean lists. Every class implements Serializable, so the whole tree can go
 * through Java serialization or wherever a Serializable is required, provided the List objects
 * placed in it are serializable too. The classes only store and return what they are given;
 * nothing is validated, copied or defaulted.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;
import java.io.Serializable;

/**
 * No serialVersionUID is declared here or in any nested class, so Java derives one from each
 * class's shape. Adding, removing or retyping a field changes that value, and data serialized
 * before the change no longer reads back.
 */
public class Shop_Yiji_bean implements Serializable {
    /**
     * Null until setData is called. A deserialized object keeps whatever was written, null
     * included.
     */
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean implements Serializable {
        /**
         * All four lists start null and stay null unless set, so callers must check each one
         * separately rather than assume empty lists.
         */
        private List<bannerBean> banner;
        private List<brandBean> brand;
        private List<themeBean> theme;
        private List<sortlistBean> sortlist;

        public List<bannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<bannerBean> banner) {
            this.banner = banner;
        }

        public List<brandBean> getBrand() {
            return brand;
        }

        public void setBrand(List<brandBean> brand) {
            this.brand = brand;
        }

        public List<themeBean> getTheme() {
            return theme;
        }

        public void setTheme(List<themeBean> theme) {
            this.theme = theme;
        }

        public List<sortlistBean> getSortlist() {
            return sortlist;
        }

        public void setSortlist(List<sortlistBean> sortlist) {
            this.sortlist = sortlist;
        }

        /**
         * Has the same fields as Shop_home_bean.bannerBean but is a separate class, so an object
         * of one cannot be assigned to the other; data has to be copied field by field.
         */
        public static class bannerBean implements Serializable {
            private String pic;
            private String type;
            private String stype;
            private String url;
            private String merchant_admin_id;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }
        }

        public static class brandBean implements Serializable {
            private String name;
            private String sname;
            /**
             * Kept as raw text like name and sname; nothing here compares or validates the three.
             */
            private String isname;
            private String pic;
            private String type;
            private String stype;
            private String url;
            private String merchant_admin_id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getSname() {
                return sname;
            }

            public void setSname(String sname) {
                this.sname = sname;
            }

            public String getIsname() {
                return isname;
            }

            public void setIsname(String isname) {
                this.isname = isname;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }
        }

        public static class themeBean implements Serializable {
            /**
             * The only primitive field in this file. It defaults to 0 when never set, so a theme
             * with no id and a theme whose id is 0 look the same.
             */
            private int themeid;
            private String name;
            private String isname;
            /**
             * Each theme owns its own child list, which may be null or empty; nothing ties its
             * size to any other list.
             */
            private List<childBean> child;

            public int getThemeid() {
                return themeid;
            }

            public void setThemeid(int themeid) {
                this.themeid = themeid;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIsname() {
                return isname;
            }

            public void setIsname(String isname) {
                this.isname = isname;
            }

            public List<childBean> getChild() {
                return child;
            }

            public void setChild(List<childBean> child) {
                this.child = child;
            }

            /**
             * Differs from Shop_home_bean's childBean only by the extra isstock field, so
             * converting from this class to that one drops the value, and converting the other way
             * leaves it null.
             */
            public static class childBean implements Serializable {
                private String pic;
                private String type;
                private String stype;
                private String url;
                private String merchant_admin_id;
                private String name;
                private String describe;
                /**
                 * price, oldprice and sale are all text. Comparing price with oldprice needs
                 * parsing on the caller's side, and nothing here guards against null or
                 * non-numeric text.
                 */
                private String price;
                private String oldprice;
                private String sale;
                /**
                 * Also text, not a boolean, so any test on it is a string comparison the caller
                 * must make.
                 */
                private String isstock;

                public String getPic() {
                    return pic;
                }

                public void setPic(String pic) {
                    this.pic = pic;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public String getStype() {
                    return stype;
                }

                public void setStype(String stype) {
                    this.stype = stype;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }

                public String getMerchant_admin_id() {
                    return merchant_admin_id;
                }

                public void setMerchant_admin_id(String merchant_admin_id) {
                    this.merchant_admin_id = merchant_admin_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getDescribe() {
                    return describe;
                }

                public void setDescribe(String describe) {
                    this.describe = describe;
                }

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public String getOldprice() {
                    return oldprice;
                }

                public void setOldprice(String oldprice) {
                    this.oldprice = oldprice;
                }

                public String getSale() {
                    return sale;
                }

                public void setSale(String sale) {
                    this.sale = sale;
                }

                public String getIsstock() {
                    return isstock;
                }

                public void setIsstock(String isstock) {
                    this.isstock = isstock;
                }
            }
        }

        /**
         * Each sortlist entry here nests its own goodlist. Shop_home_bean's sortlistBean instead
         * has pic and no goods.
         */
        public static class sortlistBean implements Serializable {
            private String id;
            private String name;
            private List<goodlistBean> goodlist;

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

            public List<goodlistBean> getGoodlist() {
                return goodlist;
            }

            public void setGoodlist(List<goodlistBean> goodlist) {
                this.goodlist = goodlist;
            }

            /**
             * Matches Act_shop_store_bean's goodlistBean field for field, plus isstock. The two
             * are still distinct classes, and only this one is Serializable.
             */
            public static class goodlistBean implements Serializable {
                private String id;
                private String merchant_admin_id;
                private String img;
                private String goods_name;
                private String goods_price;
                private String store_price;
                private String month_sales;
                private String recommend;
                private String isstock;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getMerchant_admin_id() {
                    return merchant_admin_id;
                }

                public void setMerchant_admin_id(String merchant_admin_id) {
                    this.merchant_admin_id = merchant_admin_id;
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

                public String getMonth_sales() {
                    return month_sales;
                }

                public void setMonth_sales(String month_sales) {
                    this.month_sales = month_sales;
                }

                public String getRecommend() {
                    return recommend;
                }

                public void setRecommend(String recommend) {
                    this.recommend = recommend;
                }

                public String getIsstock() {
                    return isstock;
                }

                /**
                 * Stores the value as given; the getter returns this same string reference.
                 */
                public void setIsstock(String isstock) {
                    this.isstock = isstock;
                }
            }
        }
    }
}
