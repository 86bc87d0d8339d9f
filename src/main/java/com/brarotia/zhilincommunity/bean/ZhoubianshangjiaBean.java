/*
 * Holds one nested record as plain data objects. The outer bean wraps a single DataBean, which
 * holds a banner list, one CommunityAdvertisingBean with four ZsBean slots, a peripheral merchant
 * list and a shop list. No method computes anything: each getter returns the stored reference and
 * each setter replaces it. A filled tree is read top-down, data first, then the section wanted.
 * Every leaf value is a String, so numbers and flags stay text until a caller parses them, and any
 * field never set stays null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ZhoubianshangjiaBean {
    /**
     * The only field of the outer bean; it stays null until something sets it, so callers must
     * check it before walking down to any section.
     */
    private DataBean data;

    public DataBean getData() {
        // Returns the stored DataBean itself, not a copy, so changes made through the returned
        // object show in this bean too.
        return data;
    }

    public void setData(DataBean data) {
        // Keeps the caller's object as is, so later edits the caller makes to that DataBean are
        // seen through getData.
        this.data = data;
    }

    /**
     * Groups the four independent sections under data. Any of them may be null when unset, and a
     * set list may still be empty, so readers need both checks before indexing.
     */
    public static class DataBean {
        /**
         * The List object itself is held, so adding to or clearing it after setBanner also changes
         * what getBanner returns.
         */
        private List<BannerBean> banner;
        /**
         * A single object rather than a list: its four slots are fixed fields, so a fifth slot
         * cannot be carried without adding a field to that class.
         */
        private CommunityAdvertisingBean community_advertising;
        private List<PeripheralMerchantBean> peripheral_merchant;
        /**
         * getShop hands out the held List as is, so sorting it in place reorders it for every
         * other reader of this bean.
         */
        private List<ShopBean> shop;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public CommunityAdvertisingBean getCommunity_advertising() {
            return community_advertising;
        }

        public void setCommunity_advertising(CommunityAdvertisingBean community_advertising) {
            // Passing null clears the whole advertising section; nothing here checks that any of
            // the four slots is filled.
            this.community_advertising = community_advertising;
        }

        public List<PeripheralMerchantBean> getPeripheral_merchant() {
            return peripheral_merchant;
        }

        public void setPeripheral_merchant(List<PeripheralMerchantBean> peripheral_merchant) {
            this.peripheral_merchant = peripheral_merchant;
        }

        public List<ShopBean> getShop() {
            return shop;
        }

        public void setShop(List<ShopBean> shop) {
            this.shop = shop;
        }

        /**
         * One banner entry, with an image plus link fields. link_type, link_id, link_url and
         * shop_id are kept as raw text, and nothing here ties which of them must be set to a given
         * link_type, so a reader must handle any of them being null.
         */
        public static class BannerBean {
            private String image;
            private String link_id;
            private String link_type;
            private String link_url;
            private String shop_id;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink_id() {
                return link_id;
            }

            public void setLink_id(String link_id) {
                this.link_id = link_id;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }

        /**
         * The slots zs, ys, zx and yx all share the ZsBean type, so each carries the same fields
         * and the same reading code serves any of them; an unset slot is null.
         */
        public static class CommunityAdvertisingBean {
            private ZsBean zs;
            private ZsBean ys;
            private ZsBean zx;
            private ZsBean yx;

            public ZsBean getZs() {
                return zs;
            }

            public void setZs(ZsBean zs) {
                this.zs = zs;
            }

            public ZsBean getYs() {
                return ys;
            }

            public void setYs(ZsBean ys) {
                this.ys = ys;
            }

            public ZsBean getZx() {
                return zx;
            }

            public void setZx(ZsBean zx) {
                this.zx = zx;
            }

            public ZsBean getYx() {
                return yx;
            }

            public void setYx(ZsBean yx) {
                this.yx = yx;
            }

            /**
             * One entry placed in a slot. It only stores text, so status, type, content_type and
             * display_position arrive as strings whose values this class never checks.
             */
            public static class ZsBean {
                private String id;
                private String community_id;
                private String content_type;
                private String display_position;
                private String goods_id;
                private String img;
                private String shop_id;
                /**
                 * Because status is a String, a check such as "1".equals(getStatus()) is
                 * null-safe, while getStatus().equals("1") throws NullPointerException when it was
                 * never set.
                 */
                private String status;
                private String theme_marketing;
                private String type;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getCommunity_id() {
                    return community_id;
                }

                public void setCommunity_id(String community_id) {
                    this.community_id = community_id;
                }

                public String getContent_type() {
                    return content_type;
                }

                public void setContent_type(String content_type) {
                    this.content_type = content_type;
                }

                public String getDisplay_position() {
                    return display_position;
                }

                public void setDisplay_position(String display_position) {
                    this.display_position = display_position;
                }

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getImg() {
                    return img;
                }

                public void setImg(String img) {
                    this.img = img;
                }

                public String getShop_id() {
                    return shop_id;
                }

                public void setShop_id(String shop_id) {
                    this.shop_id = shop_id;
                }

                public String getStatus() {
                    return status;
                }

                public void setStatus(String status) {
                    this.status = status;
                }

                public String getTheme_marketing() {
                    return theme_marketing;
                }

                public void setTheme_marketing(String theme_marketing) {
                    this.theme_marketing = theme_marketing;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }
            }
        }

        /**
         * One merchant tile. plate_name and plate_img hold what is shown, plus the same link_id,
         * link_type and shop_id trio as BannerBean, so code reading a banner link can read a tile
         * link the same way.
         */
        public static class PeripheralMerchantBean {
            private String link_id;
            private String link_type;
            private String shop_id;
            private String plate_name;
            private String plate_img;

            public String getLink_id() {
                return link_id;
            }

            public void setLink_id(String link_id) {
                this.link_id = link_id;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getPlate_name() {
                return plate_name;
            }

            public void setPlate_name(String plate_name) {
                this.plate_name = plate_name;
            }

            public String getPlate_img() {
                return plate_img;
            }

            public void setPlate_img(String plate_img) {
                this.plate_img = plate_img;
            }
        }

        /**
         * One shop row. Counters and flags such as order_num, is_payment, is_coupon and status are
         * Strings, so order_num "12" needs Integer.parseInt before it can be compared or summed. A
         * null or empty value makes that parse throw NumberFormatException.
         */
        public static class ShopBean {
            private String id;
            private String img;
            private String nickname;
            private String label;
            private String order_num;
            private String is_payment;
            private String management_mode;
            private String is_coupon;
            private String status;
            /**
             * Held as text: "4.5" becomes a number only through Float.parseFloat, which throws on
             * null or non-numeric text.
             */
            private String star_rating;
            private String miaoshu;
            /**
             * Kept as a String, so leading zeros and signs such as '+' survive, which an int field
             * would drop.
             */
            private String telephone;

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

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getOrder_num() {
                return order_num;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public String getIs_payment() {
                return is_payment;
            }

            public void setIs_payment(String is_payment) {
                this.is_payment = is_payment;
            }

            public String getManagement_mode() {
                return management_mode;
            }

            public void setManagement_mode(String management_mode) {
                this.management_mode = management_mode;
            }

            public String getIs_coupon() {
                return is_coupon;
            }

            public void setIs_coupon(String is_coupon) {
                this.is_coupon = is_coupon;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStar_rating() {
                return star_rating;
            }

            public void setStar_rating(String star_rating) {
                this.star_rating = star_rating;
            }

            public String getMiaoshu() {
                return miaoshu;
            }

            public void setMiaoshu(String miaoshu) {
                this.miaoshu = miaoshu;
            }

            public String getTelephone() {
                return telephone;
            }

            public void setTelephone(String telephone) {
                this.telephone = telephone;
            }
        }
    }
}
