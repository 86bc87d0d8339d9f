/*
 * Holds one record in a data object with the same type, con, address, images and ctime fields as a
 * Wuyetousu_lishiBean entry, plus a person's name, nickname, mobile and avatar and a reply in
 * admin_content with its time in hf_time. It has no id, work_number or call_security_id, so a
 * caller that needs to know which record it holds must keep the id it used alongside this bean.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * One complaint or praise with the property's reply (code 157).
 */
public class Wuyetousu_moreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String type;
        private String con;
        private String address;
        private String images;
        private String ctime;
        /**
         * name and nickname are separate fields and neither falls back to the other here, so a
         * display wanting one when the other is absent must choose for itself.
         */
        private String name;
        private String nickname;
        private String mobile;
        private String avatar;
        /**
         * admin_content and hf_time are set independently; either can be null while the other is
         * set, so test each before showing it.
         */
        private String admin_content;
        private String hf_time;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getAdmin_content() {
            return admin_content;
        }

        public void setAdmin_content(String admin_content) {
            this.admin_content = admin_content;
        }

        public String getHf_time() {
            return hf_time;
        }

        public void setHf_time(String hf_time) {
            this.hf_time = hf_time;
        }
    }
}
