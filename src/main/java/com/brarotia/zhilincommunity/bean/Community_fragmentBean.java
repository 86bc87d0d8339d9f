/*
 * Holds the community home data as three lists under one DataBean: tb entries, notices and
 * banners. Every class in the tree implements Serializable, so the whole object can be written out
 * with standard Java serialization. If a nested type is added without Serializable, writing the
 * root fails with NotSerializableException. Every field has both a getter and a setter.
 */
package com.brarotia.zhilincommunity.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field therefore changes it, and previously serialized copies then fail to read with
 * InvalidClassException.
 */
public class Community_fragmentBean implements Serializable {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Must stay Serializable along with the root, because any non-serializable object reachable
     * from the root makes serialization fail.
     */
    public static class DataBean implements Serializable {
        /**
         * These are declared as the List interface, so serialization works only if the concrete
         * list assigned is itself serializable, as ArrayList is.
         */
        private List<TbBean> tb;
        private List<NoticeBean> notice;
        private List<BannerBean> banner;

        public List<TbBean> getTb() {
            return tb;
        }

        public void setTb(List<TbBean> tb) {
            this.tb = tb;
        }

        public List<NoticeBean> getNotice() {
            return notice;
        }

        public void setNotice(List<NoticeBean> notice) {
            this.notice = notice;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * A tb entry carries link_type, link_id and stype as separate strings, plus both a
         * merchant_admin_id and a shop_id. Nothing here ties these together, so the reader decides
         * which ones apply.
         */
        public static class TbBean implements Serializable {
            private String link_type;
            private String link_id;
            private String stype;
            private String plate_name;
            private String plate_img;
            private String merchant_admin_id;
            private String shop_id;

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

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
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

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }
        }

        public static class NoticeBean implements Serializable {
            private String img;
            private String type;
            /**
             * Unlike every other field in this tree, is_kan is a primitive int, so an unset value
             * reads as 0 rather than null. GonggaoFragmentBean keeps its is_kan as a String
             * instead.
             */
            private int is_kan;
            private String name;
            private String ctime;
            private String title;

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIs_kan() {
                return is_kan;
            }

            public void setIs_kan(int is_kan) {
                this.is_kan = is_kan;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Holds only an image string. The theme page and rental page banner beans also carry link
         * fields; this one does not.
         */
        public static class BannerBean implements Serializable {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
