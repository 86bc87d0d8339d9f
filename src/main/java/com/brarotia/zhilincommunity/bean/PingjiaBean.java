/*
 * Wraps an stype string and a list of DataBean entries. Each entry holds text, a time and two
 * score strings, plus a second content and time pair prefixed hf_. getData hands back the stored
 * list itself, not a copy, so adding or removing items through it changes this bean. A null list
 * stays null until setData is called.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class PingjiaBean {
    private String stype;
    private List<DataBean> data;

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * All seven fields of a list entry are strings. The two score fields and both time fields need
     * parsing before any arithmetic or ordering. The hf_ pair can be null whether or not content
     * and ctime are set, since nothing here ties them together.
     */
    public static class DataBean {
        private String nickname;
        private String content;
        private String ctime;
        private String quality_score;
        private String attitude_score;
        private String hf_content;
        private String hf_ctime;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getQuality_score() {
            return quality_score;
        }

        public void setQuality_score(String quality_score) {
            this.quality_score = quality_score;
        }

        public String getAttitude_score() {
            return attitude_score;
        }

        public void setAttitude_score(String attitude_score) {
            this.attitude_score = attitude_score;
        }

        public String getHf_content() {
            return hf_content;
        }

        public void setHf_content(String hf_content) {
            this.hf_content = hf_content;
        }

        public String getHf_ctime() {
            return hf_ctime;
        }

        public void setHf_ctime(String hf_ctime) {
            this.hf_ctime = hf_ctime;
        }
    }
}
