/*
 * Carries a status int and a list of notice rows whose six fields are all strings with plain
 * accessors. Values pass through unchanged and are never parsed here.
 */
package com.brarotia.zhilincommunity.activity.search.bean;

import java.util.List;

/**
 * One page of the notices found by the global search (searchmore_notice, searchmore_ptnotice).
 */
public class TongZhi_More_ListBean {
    /**
     * Reads 0 until setStatus is called.
     */
    private int status;
    /**
     * Null until setData runs; check it before reading rows.
     */
    private List<dataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String id;
        /**
         * type is a String here, unlike the int type in Search_List2_bean, so compare it as text.
         */
        private String type;
        private String img;
        private String name;
        private String title;
        /**
         * ctime stays an unparsed string, so ordering rows by it as a date needs parsing first.
         */
        private String ctime;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
