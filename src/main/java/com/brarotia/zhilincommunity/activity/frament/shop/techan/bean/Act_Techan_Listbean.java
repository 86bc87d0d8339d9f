/*
 * Holds one specialty category page: a single bannerinfo object with a picture and a link, plus a
 * list of article entries. Each entry has id, name, describe, ctime and pic. All values are
 * Strings behind plain getters and setters. None is checked or converted, so unset fields stay
 * null.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.techan.bean;

import java.util.List;

/**
 * Reply of /Api/Mall/specialtycontent (237): the banner and article list of one specialty category.
 */
public class Act_Techan_Listbean {
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        /**
         * bannerinfo is one object, unlike the banner list in Act_TechanBean. A page therefore
         * carries at most one banner.
         */
        private bannerinfoBean bannerinfo;
        private List<listBean> list;

        public bannerinfoBean getBannerinfo() {
            return bannerinfo;
        }

        public void setBannerinfo(bannerinfoBean bannerinfo) {
            this.bannerinfo = bannerinfo;
        }

        public List<listBean> getList() {
            return list;
        }

        public void setList(List<listBean> list) {
            this.list = list;
        }

        public static class bannerinfoBean {
            private String pic;
            /**
             * The url is kept as plain text; nothing here opens or checks it.
             */
            private String url;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * Static nested entry type. Its fields are filled only through the setters.
         */
        public static class listBean {
            private String id;
            private String name;
            private String describe;
            /**
             * ctime is stored as text; no date parsing happens here.
             */
            private String ctime;
            private String pic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescribe() {
                return describe;
            }

            public void setDescribe(String describe) {
                this.describe = describe;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }
    }
}
