/*
 * Holds one goods detail response as a tree of plain mutable holders: the outer object wraps a
 * single DataBean, which carries the goods record, its shop and a list of review entries. Every
 * value except the nested objects and lists is a String, so prices, scores, flags and times reach
 * callers unparsed and must be converted where they are used. No method validates or copies
 * anything. Each setter stores the reference it is given and each getter hands the same reference
 * back, so an absent value stays null until something assigns it.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShangpinxiangqingBean {
    /**
     * Null until setData is called or the field is otherwise filled, so every read of the nested
     * beans should start by checking it.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created on its own without an enclosing
     * ShangpinxiangqingBean instance.
     */
    public static class DataBean {
        private RBean r;
        private ShopBean shop;
        /**
         * The review list may be null as well as empty. getRe returns the stored list itself, so
         * adding to it or clearing it changes the bean.
         */
        private List<ReBean> re;

        public RBean getR() {
            return r;
        }

        public void setR(RBean r) {
            this.r = r;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<ReBean> getRe() {
            return re;
        }

        public void setRe(List<ReBean> re) {
            this.re = re;
        }

        /**
         * The goods record. Its snake_case field names are kept as they are, and any mapping that
         * fills fields by name depends on them, so renaming a field here drops that value.
         */
        public static class RBean {
            private String id;
            private String goods_name;
            /**
             * goods_price, store_price, sp_price and sys_price are separate strings, and nothing
             * here enforces any relation between them. A caller that compares them must parse each
             * one and handle null or non-numeric text itself.
             */
            private String goods_price;
            private String store_price;
            private String img;
            private String company;
            private String detail;
            private String recommend;
            private String percent;
            /**
             * is_panic_buying, is_score_price and is_sp are stored as text rather than boolean, so
             * a check must compare string values, and a null flag matches no value at all.
             */
            private String is_panic_buying;
            private String is_score_price;
            private String sp_price;
            private String sp_score;
            private String integration;
            private String options_system;
            private String is_sp;
            private String sys_price;
            private String sys_score;
            /**
             * The image list is kept apart from the single img field; both may be set, and either
             * may be null.
             */
            private List<String> images;
            /**
             * This nested object can be null even when is_panic_buying is set, because nothing
             * here ties the two together.
             */
            private PanicBuyingDataBean panic_buying_data;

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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public String getRecommend() {
                return recommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public String getPercent() {
                return percent;
            }

            public void setPercent(String percent) {
                this.percent = percent;
            }

            public String getIs_panic_buying() {
                return is_panic_buying;
            }

            public void setIs_panic_buying(String is_panic_buying) {
                this.is_panic_buying = is_panic_buying;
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

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }

            public PanicBuyingDataBean getPanic_buying_data() {
                return panic_buying_data;
            }

            public void setPanic_buying_data(PanicBuyingDataBean panic_buying_data) {
                this.panic_buying_data = panic_buying_data;
            }

            /**
             * Holds just two strings, the panic price and the end time. The end time is left
             * unparsed, so any countdown must first convert it to a time value.
             */
            public static class PanicBuyingDataBean {
                private String panic_price;
                private String end_time;

                public String getPanic_price() {
                    return panic_price;
                }

                public void setPanic_price(String panic_price) {
                    this.panic_price = panic_price;
                }

                public String getEnd_time() {
                    return end_time;
                }

                public void setEnd_time(String end_time) {
                    this.end_time = end_time;
                }
            }
        }

        /**
         * Shop summary for the goods. delivery_price and delivery_type are strings like the rest,
         * so a delivery fee must be parsed before it is used in any sum.
         */
        public static class ShopBean {
            private String nickname;
            private String status;
            private String merchant_admin_id;
            private String delivery_price;
            private String delivery_type;
            private String is_shang;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            public String getDelivery_price() {
                return delivery_price;
            }

            public void setDelivery_price(String delivery_price) {
                this.delivery_price = delivery_price;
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
        }

        /**
         * One review entry. quality_score and attitude_score are two independent strings, so
         * averaging them means parsing each one, and a null or empty value makes a parse such as
         * Integer.parseInt throw NumberFormatException.
         */
        public static class ReBean {
            private String nickname;
            private String content;
            /**
             * The creation time is kept as text in whatever form it arrives; nothing here formats
             * or parses it.
             */
            private String ctime;
            private String quality_score;
            private String attitude_score;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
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
        }
    }
}
