package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShoucangThreeBean {
    private String status;
    private List<DataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String img;
        private String is_coupon;
        private String is_payment;
        private String management_mode;
        private String miaoshu;
        private String nickname;
        private String star_rating;
        private String status;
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

        public String getIs_coupon() {
            return is_coupon;
        }

        public void setIs_coupon(String is_coupon) {
            this.is_coupon = is_coupon;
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

        public String getMiaoshu() {
            return miaoshu;
        }

        public void setMiaoshu(String miaoshu) {
            this.miaoshu = miaoshu;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getStar_rating() {
            return star_rating;
        }

        public void setStar_rating(String star_rating) {
            this.star_rating = star_rating;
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
    }
}
