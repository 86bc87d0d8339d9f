/*
 * Holds a reply response: a success flag, a message and a list of entries. Each entry holds id,
 * avatar, media, nickname, content, ctime and is_zan, all as strings, read and written through
 * plain getters and setters. No field is checked or converted here, and any field never set stays
 * null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * New replies to my neighbour posts (new_msg_lst).
 */
public class Act_reply_bean {
    /**
     * Defaults to false until set.
     */
    private boolean success;
    private String message;
    /**
     * Stays null when no data is set, so callers must check before looping.
     */
    private List<dataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    /**
     * A static nested class, so it can be created without an outer instance.
     */
    public static class dataBean {
        private String id;
        private String avatar;
        private String media;
        private String nickname;
        private String content;
        /**
         * Kept as the string given, with no parsing or time zone handling here.
         */
        private String ctime;
        /**
         * A String rather than a boolean, so callers compare its text to decide its state.
         */
        private String is_zan;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMedia() {
            return media;
        }

        public void setMedia(String media) {
            this.media = media;
        }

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

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }
    }
}
