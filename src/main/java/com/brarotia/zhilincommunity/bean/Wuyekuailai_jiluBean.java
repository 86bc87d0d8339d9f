/*
 * Holds one work-order record in a single data object, unlike the list-shaped history beans. Every
 * field, including ids, times, ratings and the four status fields, is a plain String with no
 * parsing, defaults or checks, so any field absent from the input reads back as null. The record
 * keeps owner and property ids but no address, so an address shown beside it has to come from
 * another source, such as a Wuyekuailai_lishiBean entry.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * One work order (repair or complaint) with its progress, staff, feedback and rating (code 39).
 */
public class Wuyekuailai_jiluBean {
    /**
     * Null until setData runs; callers reading fields through getData() must handle a response
     * that has no data object.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String owner_id;
        private String property_id;
        private String work_number;
        private String type;
        /**
         * status and status1 to status3 are four separate fields with nothing here keeping them in
         * step; setting one leaves the others unchanged, so each must be read and written on its
         * own.
         */
        private String status;
        private String status1;
        private String status2;
        private String status3;
        /**
         * ctime, dis_time, complete_time and pl_time are text with no format enforced, and nothing
         * checks their order, so a later stage's time can be null while an earlier one is set.
         */
        private String ctime;
        private String dis_time;
        private String complete_time;
        private String pl_time;
        private String detail_desc;
        /**
         * images and feedback_images each hold one String rather than a list, so several pictures
         * would have to share that one value and be split by the reader.
         */
        private String images;
        private String feedback_images;
        private String staff_name;
        private String staff_phone;
        /**
         * con is stored exactly as set; no length limit or trimming is applied.
         */
        private String con;
        /**
         * Both star ratings are strings, so an average needs parsing: "4" and "5" become 4 and 5,
         * giving 4.5, while unparsed they concatenate to "45".
         */
        private String attitude_xing;
        private String quality_xing;
        /**
         * gorder_is_lin, like the other flags here, is held as text, not a boolean.
         */
        private String gorder_is_lin;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getProperty_id() {
            return property_id;
        }

        public void setProperty_id(String property_id) {
            this.property_id = property_id;
        }

        public String getWork_number() {
            return work_number;
        }

        public void setWork_number(String work_number) {
            this.work_number = work_number;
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

        public String getStatus1() {
            return status1;
        }

        public void setStatus1(String status1) {
            this.status1 = status1;
        }

        public String getStatus2() {
            return status2;
        }

        public void setStatus2(String status2) {
            this.status2 = status2;
        }

        public String getStatus3() {
            return status3;
        }

        public void setStatus3(String status3) {
            this.status3 = status3;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getDis_time() {
            return dis_time;
        }

        public void setDis_time(String dis_time) {
            this.dis_time = dis_time;
        }

        public String getComplete_time() {
            return complete_time;
        }

        public void setComplete_time(String complete_time) {
            this.complete_time = complete_time;
        }

        public String getPl_time() {
            return pl_time;
        }

        public void setPl_time(String pl_time) {
            this.pl_time = pl_time;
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

        public String getFeedback_images() {
            return feedback_images;
        }

        public void setFeedback_images(String feedback_images) {
            this.feedback_images = feedback_images;
        }

        public String getStaff_name() {
            return staff_name;
        }

        public void setStaff_name(String staff_name) {
            this.staff_name = staff_name;
        }

        public String getStaff_phone() {
            return staff_phone;
        }

        public void setStaff_phone(String staff_phone) {
            this.staff_phone = staff_phone;
        }

        public String getCon() {
            return con;
        }

        public void setCon(String con) {
            this.con = con;
        }

        public String getAttitude_xing() {
            return attitude_xing;
        }

        public void setAttitude_xing(String attitude_xing) {
            this.attitude_xing = attitude_xing;
        }

        public String getQuality_xing() {
            return quality_xing;
        }

        public void setQuality_xing(String quality_xing) {
            this.quality_xing = quality_xing;
        }

        public String getGorder_is_lin() {
            return gorder_is_lin;
        }

        public void setGorder_is_lin(String gorder_is_lin) {
            this.gorder_is_lin = gorder_is_lin;
        }
    }
}
