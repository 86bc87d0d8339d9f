/*
 * Holds one page of articles as read-only data: an int status next to a list of dataBean entries.
 * Each entry has an id, an int type, a title, item detail text, a ctime string and a list of photo
 * strings. There are getters only, so the fields are filled from outside; an unset int reads 0 and
 * an unset list reads null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One page of the articles of an encyclopedia sub-category (code 229).
 */
public class shenhuobaike_frament_bean {
    private int status;
    private List<dataBean> data;

    public int getStatus() {
        return status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public static class dataBean {
        private String id;
        private int type;
        private String title;
        private String item_detail;
        private String ctime;
        private List<String> article_photo;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getItem_detail() {
            return item_detail;
        }

        public String getCtime() {
            return ctime;
        }

        public List<String> getArticle_photo() {
            return article_photo;
        }
    }
}
