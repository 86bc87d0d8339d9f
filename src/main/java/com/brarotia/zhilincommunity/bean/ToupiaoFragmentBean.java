/*
 * Holds a list of vote entries, each with eight String fields and plain getters and setters. The
 * list is stored and returned by reference, so setData swaps the whole list and getData hands out
 * the live one.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The community votes (neighbor_tp).
 */
public class ToupiaoFragmentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Not Serializable, unlike TiaosaoshichangBean.DataBean, so it cannot go through Java
     * serialization as it stands.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String title;
        private String img;
        private String participant_scope;
        /**
         * is_ping, is_guo and is_comment are strings, not booleans, so tests compare text with
         * equals; calling equals on the literal keeps a null field from throwing.
         */
        private String is_ping;
        private String is_guo;
        private String is_comment;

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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getParticipant_scope() {
            return participant_scope;
        }

        public void setParticipant_scope(String participant_scope) {
            this.participant_scope = participant_scope;
        }

        public String getIs_ping() {
            return is_ping;
        }

        public void setIs_ping(String is_ping) {
            this.is_ping = is_ping;
        }

        public String getIs_guo() {
            return is_guo;
        }

        public void setIs_guo(String is_guo) {
            this.is_guo = is_guo;
        }

        public String getIs_comment() {
            return is_comment;
        }

        public void setIs_comment(String is_comment) {
            this.is_comment = is_comment;
        }
    }
}
