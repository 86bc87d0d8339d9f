/*
 * Maps a detail response whose data holds one InfoBean with the goods' ids, name, two prices,
 * number, times, text and image list; one ShopBean with the shop's contact, status and delivery
 * settings; and a list of CommBean entries, each with a nickname, content, time and two scores.
 * The three parts are separate fields, and nothing links them beyond InfoBean.shop_id, since
 * ShopBean has no id of its own. Every scalar is a String with no parsing or defaults, so prices
 * and scores need converting before arithmetic, and any omitted part reads back as null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class XiangqingBean {
    /**
     * Null until set, so a chain such as getData().getInfo().getName() throws if either level was
     * absent from the input.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private InfoBean info;
        private ShopBean shop;
        /**
         * comm stays null if the input omits it, which differs from an empty list, so test for
         * null before taking its size or iterating.
         */
        private List<CommBean> comm;

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public ShopBean getShop() {
            return shop;
        }

        public void setShop(ShopBean shop) {
            this.shop = shop;
        }

        public List<CommBean> getComm() {
            return comm;
        }

        public void setComm(List<CommBean> comm) {
            this.comm = comm;
        }

        /**
         * images is the only list inside InfoBean, and getImages returns that same list object, so
         * edits made through it change the bean.
         */
        public static class InfoBean {
            private String goods_id;
            private String shop_id;
            private String name;
            /**
             * goods_price and store_price are two independent text prices that nothing here picks
             * between or compares; as text, "99.00" sorts after "129.00", so parse both before
             * comparing.
             */
            private String goods_price;
            private String store_price;
            /**
             * number is text too; checking it against a wanted quantity needs Integer.parseInt or
             * similar, which throws on null or non-digit input.
             */
            private String number;
            private String hot_etime;
            private String detail;
            private String buying_tips;
            /**
             * Stays null when the input has no image list, so a caller showing a gallery must
             * handle null as well as empty.
             */
            private List<String> images;

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getHot_etime() {
                return hot_etime;
            }

            public void setHot_etime(String hot_etime) {
                this.hot_etime = hot_etime;
            }

            public String getDetail() {
                return detail;
            }

            public void setDetail(String detail) {
                this.detail = detail;
            }

            public String getBuying_tips() {
                return buying_tips;
            }

            public void setBuying_tips(String buying_tips) {
                this.buying_tips = buying_tips;
            }

            public List<String> getImages() {
                return images;
            }

            public void setImages(List<String> images) {
                this.images = images;
            }
        }

        /**
         * The bean applies no defaults to these settings, so an absent delivery_price reads as
         * null, not zero.
         */
        public static class ShopBean {
            private String nickname;
            private String status;
            private String telephone;
            private String merchant_admin_id;
            /**
             * delivery_price is added to nothing here; a total of goods plus delivery, such as
             * "20" and "5" parsed to 25, has to be built by the caller.
             */
            private String delivery_price;
            private String delivery_type;
            private String is_payment;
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

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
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

            public String getIs_payment() {
                return is_payment;
            }

            public void setIs_payment(String is_payment) {
                this.is_payment = is_payment;
            }

            public String getIs_shang() {
                return is_shang;
            }

            public void setIs_shang(String is_shang) {
                this.is_shang = is_shang;
            }
        }

        /**
         * A CommBean carries no goods or shop id, so it belongs to this response only through its
         * place in comm.
         */
        public static class CommBean {
            private String nickname;
            private String content;
            private String ctime;
            /**
             * Both scores are text; averaging "4" and "5" needs parsing to 4 and 5, giving 4.5.
             */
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
