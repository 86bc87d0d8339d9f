/*
 * Holds the data for one store page as a tree of plain objects: a root wraps one dataBean, which
 * groups a shopinfoBean and three separate lists, sortlist, sort and goodslist. Each sortlistBean
 * carries its own nested goodlist, so item data sits at two depths: inside each sortlist entry and
 * in the top-level goodslist, whose item class has a different field set. Nothing here links,
 * matches or deduplicates entries across these lists. Every class only stores and returns what it
 * is given, with no checks, and none of them implements Serializable.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;

public class Act_shop_store_bean {
    /**
     * Stays null until setData runs, and every path to shopinfo or the lists goes through it, so
     * callers must null-check it first.
     */
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        /**
         * A single object rather than a list; it is null if the source never set it.
         */
        private shopinfoBean shopinfo;
        /**
         * sortlist and sort are separate lists of separate types. sortlistBean carries banner,
         * sptype, spurl, stype and a nested goodlist, while sortBean holds only id, name and pic.
         */
        private List<sortlistBean> sortlist;
        private List<sortBean> sort;
        /**
         * Items here use goodslistBean, which has sold_num and company. sortlistBean.goodlistBean
         * has month_sales and merchant_admin_id instead, so code that moves items between the two
         * must map those fields by hand.
         */
        private List<goodslistBean> goodslist;

        public shopinfoBean getShopinfo() {
            return shopinfo;
        }

        public void setShopinfo(shopinfoBean shopinfo) {
            this.shopinfo = shopinfo;
        }

        /**
         * Returns the held list reference, so changes made through it are visible to anyone else
         * holding this dataBean.
         */
        public List<sortlistBean> getSortlist() {
            return sortlist;
        }

        public void setSortlist(List<sortlistBean> sortlist) {
            this.sortlist = sortlist;
        }

        public List<sortBean> getSort() {
            return sort;
        }

        public void setSort(List<sortBean> sort) {
            this.sort = sort;
        }

        public List<goodslistBean> getGoodslist() {
            return goodslist;
        }

        public void setGoodslist(List<goodslistBean> goodslist) {
            this.goodslist = goodslist;
        }

        public static class shopinfoBean {
            private String merchant_admin_id;
            private String nickname;
            private String img;
            private String telephone;
            /**
             * stime and etime are kept as raw strings with no parsing or ordering check. A caller
             * comparing them must convert both first and cope with null.
             */
            private String stime;
            private String etime;
            private String describe;
            /**
             * Rating text, not a number, so it must be parsed before any arithmetic or comparison.
             */
            private String star_rating;
            /**
             * Plain strings rather than beans. The list may be null if never set, so iterate only
             * after a null check.
             */
            private List<String> big_shop;
            /**
             * Each labelBean wraps only a name. A caller wanting plain strings maps each entry
             * through getName and must skip null entries or null names.
             */
            private List<labelBean> label;

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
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

            public String getStar_rating() {
                return star_rating;
            }

            public void setStar_rating(String star_rating) {
                this.star_rating = star_rating;
            }

            public List<String> getBig_shop() {
                return big_shop;
            }

            public void setBig_shop(List<String> big_shop) {
                this.big_shop = big_shop;
            }

            public List<labelBean> getLabel() {
                return label;
            }

            public void setLabel(List<labelBean> label) {
                this.label = label;
            }

            public static class labelBean {
                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }

        public static class sortlistBean {
            private String id;
            private String name;
            private String banner;
            private String sptype;
            private String spurl;
            private String stype;
            /**
             * Repeats a merchant_admin_id on each entry. Nothing here checks that it matches
             * shopinfo's merchant_admin_id.
             */
            private String merchant_admin_id;
            /**
             * Nested per entry, so one dataBean may carry many goodlist lists. Each is independent
             * and may be null.
             */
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

            public String getBanner() {
                return banner;
            }

            public void setBanner(String banner) {
                this.banner = banner;
            }

            public String getSptype() {
                return sptype;
            }

            public void setSptype(String sptype) {
                this.sptype = sptype;
            }

            public String getSpurl() {
                return spurl;
            }

            public void setSpurl(String spurl) {
                this.spurl = spurl;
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

            public List<goodlistBean> getGoodlist() {
                return goodlist;
            }

            public void setGoodlist(List<goodlistBean> goodlist) {
                this.goodlist = goodlist;
            }

            /**
             * Same shape as the classify list's listBean, but with month_sales in place of
             * sold_num and company. All values, prices included, are strings.
             */
            public static class goodlistBean {
                private String id;
                private String merchant_admin_id;
                private String img;
                private String goods_name;
                private String goods_price;
                private String store_price;
                private String month_sales;
                private String recommend;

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
            }
        }

        /**
         * A lighter category entry than sortlistBean, with no banner and no nested goods. Although
         * both types have a name field, the two lists are filled separately and nothing pairs
         * their entries.
         */
        public static class sortBean {
            private String id;
            private String name;
            private String pic;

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

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * Unlike the other item classes in this package, this one has no merchant_admin_id. Code
         * that needs the owning store must take it from shopinfo.
         */
        public static class goodslistBean {
            private String id;
            private String img;
            private String goods_name;
            private String goods_price;
            private String store_price;
            /**
             * Text, like every other count and price field here, so empty or non-numeric values
             * pass through unchanged.
             */
            private String sold_num;
            private String company;
            private String recommend;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getSold_num() {
                return sold_num;
            }

            public void setSold_num(String sold_num) {
                this.sold_num = sold_num;
            }

            public String getCompany() {
                return company;
            }

            public void setCompany(String company) {
                this.company = company;
            }

            public String getRecommend() {
                return recommend;
            }

            /**
             * Stores the reference exactly as given, with no trimming or validation; the getter
             * returns this same value.
             */
            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }
        }
    }
}
