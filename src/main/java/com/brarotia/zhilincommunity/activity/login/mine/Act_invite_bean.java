/*
 * Holds a decoded invite-page reply as plain getter/setter beans: an int status and a dataBean
 * that groups three texts with two lists, banners that carry an image plus several link fields,
 * and invited entries that pair a phone with a time. Nothing is computed here; absent parts stay
 * null and status stays 0.
 */
package com.brarotia.zhilincommunity.activity.login.mine;

import java.util.List;

/**
 * 邀请好友（invite）：广告图、邀请码、邀请人数、规则和已邀请的好友
 */
public class Act_invite_bean {
    private int status;
    private dataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        private String invitecode;
        /**
         * count is text, not a number; it can be shown as received but must be parsed before any
         * arithmetic, and non-numeric text makes parsing fail.
         */
        private String count;
        /**
         * rule is held as one string; any formatting is left to whoever shows it.
         */
        private String rule;
        private List<BannerBean> banner;
        /**
         * invitelist is null, not empty, when the source leaves it out, so an adapter built from
         * it must check for null.
         */
        private List<invitelistBean> invitelist;

        public String getInvitecode() {
            return invitecode;
        }

        public void setInvitecode(String invitecode) {
            this.invitecode = invitecode;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<invitelistBean> getInvitelist() {
            return invitelist;
        }

        public void setInvitelist(List<invitelistBean> invitelist) {
            this.invitelist = invitelist;
        }

        public static class BannerBean {
            private String image;
            /**
             * link_type is a string, so code choosing a target compares it with equals; a banner
             * without one has a null link_type that matches no value.
             */
            private String link_type;
            private String link_id;
            /**
             * Each link field is independent and may be null; read only the ones the chosen
             * link_type needs and null-check them.
             */
            private String link_url;
            private String content;
            private String stype;
            private String shop_id;
            private String shop_name;
            private String merchant_admin_id;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public String getLink_type() {
                return link_type;
            }

            public void setLink_type(String link_type) {
                this.link_type = link_type;
            }

            public String getLink_id() {
                return link_id;
            }

            public void setLink_id(String link_id) {
                this.link_id = link_id;
            }

            public String getLink_url() {
                return link_url;
            }

            public void setLink_url(String link_url) {
                this.link_url = link_url;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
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
        }

        public static class invitelistBean {
            /**
             * phone and time are plain strings; no date parsing happens here, so time is shown
             * exactly as sent.
             */
            private String phone;
            private String time;

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
