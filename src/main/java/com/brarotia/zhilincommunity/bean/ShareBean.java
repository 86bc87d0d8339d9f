/*
 * Carries an invite-a-friend share payload: the outer object holds a DataBean, which holds one
 * Invite_friendBean with a link, a title and a body text. All three are Strings passed through
 * unchanged. Any level of the chain may be null, so callers must check data and invite_friend
 * before reading the share fields.
 */
package com.brarotia.zhilincommunity.bean;

public class ShareBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private Invite_friendBean invite_friend;

        public Invite_friendBean getInvite_friend() {
            return invite_friend;
        }

        public void setInvite_friend(Invite_friendBean invite_friend) {
            this.invite_friend = invite_friend;
        }

        public static class Invite_friendBean {
            private String link;
            private String title;
            private String content;

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }
        }
    }
}
