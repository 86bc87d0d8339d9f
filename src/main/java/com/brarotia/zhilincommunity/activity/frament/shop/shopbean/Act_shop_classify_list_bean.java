/*
 * Holds one classified goods listing as plain data. An outer object wraps a single dataBean, which
 * carries a title and a list of listBean entries, one per goods item. There is no logic: each
 * class only stores what its setters receive and hands it back from its getters, so whatever fills
 * the object decides every value, including null.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;

public class Act_shop_classify_list_bean {
    /**
     * Stays null until setData is called, and getData hands back this same reference, so callers
     * must check it before reaching into title or list.
     */
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        private String title;
        /**
         * The getter returns this list itself, not a copy. Adding or removing entries through it
         * changes what every other holder of this dataBean sees.
         */
        private List<listBean> list;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<listBean> getList() {
            return list;
        }

        public void setList(List<listBean> list) {
            this.list = list;
        }

        /**
         * Every field is text, even goods_price, store_price and sold_num. A caller that needs
         * numbers must parse them and handle null or malformed strings itself, because nothing
         * here checks them.
         */
        public static class listBean {
            private String id;
            private String merchant_admin_id;
            private String img;
            private String goods_name;
            private String goods_price;
            private String store_price;
            private String sold_num;
            private String company;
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

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }
        }
    }
}
