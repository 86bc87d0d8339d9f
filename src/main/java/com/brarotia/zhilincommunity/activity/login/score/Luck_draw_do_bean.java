/*
 * Carries the result of one spin: a status int and one DataBean with the prize texts and image,
 * the coupon fields and the ids a follow-up button needs. All fields but stype are private behind
 * plain getters and setters. stype alone is a public field with no accessor, so it is read and
 * written directly.
 */
package com.brarotia.zhilincommunity.activity.login.score;

/**
 * Code 547 (Welfare/luck_draw_do): the prize of one spin (num 1-6 is the wheel sector) and where its button leads.
 */
public class Luck_draw_do_bean {
    /**
     * A primitive int, so it reads 0 until setStatus is called.
     */
    private int status;
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The prize; jump_type 1 welfare shop, 2 goods, 3 shop; stype picks the shop kind.
     */
    public static class DataBean {
        /**
         * The sector arrives as a string, so turning it into a wheel index needs parsing; text
         * outside 1-6, or non-numeric text, is not rejected here.
         */
        private String num;
        private String prize;
        private String zhishu;
        private String fortune_img;
        private String is_coupon;
        private String coupon_time;
        /**
         * A string, so compare the codes listed above as text. No value check is done here, so an
         * unknown code passes through unchanged.
         */
        private String jump_type;
        /**
         * goods_id, shopid and merchant_admin_id are kept side by side, with no check that the
         * ones a given jump_type needs are present.
         */
        private String goods_id;
        private String shopid;
        private String merchant_admin_id;
        private String plate_name;
        /** Read as a field by Act_FuLiShe. */
        public String stype;

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getZhishu() {
            return zhishu;
        }

        public void setZhishu(String zhishu) {
            this.zhishu = zhishu;
        }

        public String getFortune_img() {
            return fortune_img;
        }

        public void setFortune_img(String fortune_img) {
            this.fortune_img = fortune_img;
        }

        public String getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(String is_coupon) {
            this.is_coupon = is_coupon;
        }

        public String getCoupon_time() {
            return coupon_time;
        }

        public void setCoupon_time(String coupon_time) {
            this.coupon_time = coupon_time;
        }

        public String getJump_type() {
            return jump_type;
        }

        public void setJump_type(String jump_type) {
            this.jump_type = jump_type;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShopid() {
            return shopid;
        }

        public void setShopid(String shopid) {
            this.shopid = shopid;
        }

        public String getMerchant_admin_id() {
            return merchant_admin_id;
        }

        public void setMerchant_admin_id(String merchant_admin_id) {
            this.merchant_admin_id = merchant_admin_id;
        }

        public String getPlate_name() {
            return plate_name;
        }

        public void setPlate_name(String plate_name) {
            this.plate_name = plate_name;
        }
    }
}
