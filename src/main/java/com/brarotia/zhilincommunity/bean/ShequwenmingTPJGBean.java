/*
 * Models the result view of a vote. data carries a short TpBean header (title, description,
 * thumbnail), a count string, a list of ResBean tallies and a list of PlBean comments. Each tally
 * pairs an option name with its num. TpBean and PlBean here are separate classes from the
 * same-named nested types in the vote and comment-page beans. Even where their fields match, an
 * instance of one cannot be assigned to the other.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * Results of a vote with its comments (code 26).
 */
public class ShequwenmingTPJGBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Only three header fields, fewer than the vote bean's TpBean.
         */
        private TpBean tp;
        private String count;
        /**
         * One tally per option; nothing here keeps this list in step with the options of the vote
         * itself.
         */
        private List<ResBean> res;
        private List<PlBean> pl;

        public TpBean getTp() {
            return tp;
        }

        public void setTp(TpBean tp) {
            this.tp = tp;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<ResBean> getRes() {
            return res;
        }

        public void setRes(List<ResBean> res) {
            this.res = res;
        }

        public List<PlBean> getPl() {
            return pl;
        }

        public void setPl(List<PlBean> pl) {
            this.pl = pl;
        }

        public static class TpBean {
            private String title;
            private String desc;
            private String img_thum;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getImg_thum() {
                return img_thum;
            }

            public void setImg_thum(String img_thum) {
                this.img_thum = img_thum;
            }
        }

        public static class ResBean {
            private String name;
            /**
             * num is kept as a string, so parse it before comparing: as text "10" sorts before
             * "9".
             */
            private String num;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }
        }

        public static class PlBean {
            private String nickname;
            private String comment;
            private String ctime;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getComment() {
                return comment;
            }

            public void setComment(String comment) {
                this.comment = comment;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }
        }
    }
}
