/*
 * Holds a list of entries, each a flat record of text fields with no defaults or checks, so an
 * omitted field reads as null. Entries share type, con, address, images and ctime with
 * Wuyetousu_moreBean.DataBean; id, work_number and call_security_id appear only here, so this list
 * is where each record's identifiers are held.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * My complaints and praises (code 42).
 */
public class Wuyetousu_lishiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String type;
        private String con;
        private String address;
        /**
         * images is one String, not a list, so several pictures would share that one value.
         */
        private String images;
        private String ctime;
        /**
         * work_number and call_security_id are independent of id; nothing here ties them together
         * or ensures any of them is set.
         */
        private String work_number;
        private String call_security_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getWork_number() {
            return work_number;
        }

        public void setWork_number(String work_number) {
            this.work_number = work_number;
        }

        public String getCall_security_id() {
            return call_security_id;
        }

        public void setCall_security_id(String call_security_id) {
            this.call_security_id = call_security_id;
        }
    }
}
