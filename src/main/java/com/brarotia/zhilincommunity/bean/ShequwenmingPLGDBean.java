/*
 * Holds one page of vote comments: data carries a count string and a list of PlBean entries, each
 * with a nickname, the comment text and a creation time. Every value is a string, and every field
 * stays null until its setter runs, so code reading getPl() or getCount() must handle null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * A page of comments on a vote (code 27).
 */
public class ShequwenmingPLGDBean {
    /**
     * The single payload object; it is null until setData is called.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The count is kept as text, so a caller that needs a number must parse it first.
         */
        private String count;
        private List<PlBean> pl;

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public List<PlBean> getPl() {
            return pl;
        }

        public void setPl(List<PlBean> pl) {
            this.pl = pl;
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
