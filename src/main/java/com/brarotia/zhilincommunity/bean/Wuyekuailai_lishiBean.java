/*
 * Holds a list of summary entries rather than one object, so getData() may return null, an empty
 * list or several DataBean items, each read on its own. Each entry shares id, type, status,
 * detail_desc, images, ctime and both ratings with Wuyekuailai_jiluBean.DataBean, and adds
 * address, which that class does not have.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * My repair requests (code 38).
 */
public class Wuyekuailai_lishiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * id is the only identifier in an entry and is a String, so matching compares text, and
         * "07" and "7" do not match.
         */
        private String id;
        private String type;
        private String status;
        private String address;
        private String detail_desc;
        /**
         * images is one String per entry, not a list, matching the images field of the detail
         * bean.
         */
        private String images;
        private String ctime;
        /**
         * If the input omits either rating it stays null, so parse or compare only after a null
         * check.
         */
        private String quality_xing;
        private String attitude_xing;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDetail_desc() {
            return detail_desc;
        }

        public void setDetail_desc(String detail_desc) {
            this.detail_desc = detail_desc;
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

        public String getQuality_xing() {
            return quality_xing;
        }

        public void setQuality_xing(String quality_xing) {
            this.quality_xing = quality_xing;
        }

        public String getAttitude_xing() {
            return attitude_xing;
        }

        public void setAttitude_xing(String attitude_xing) {
            this.attitude_xing = attitude_xing;
        }
    }
}
