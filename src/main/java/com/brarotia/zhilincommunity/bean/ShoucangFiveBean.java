/*
 * Stores a page of saved market posts as a list of DataBean entries. Each entry has the poster's
 * avatar and nickname, a trade type, item text, a relative time, photos, a save flag and a list of
 * PlBean comments. The list and most post fields have only getters; is_shoucang alone has a
 * setter, so save state is the one value a caller can change in place. Its comments carry
 * market_id where the neighbourhood favourites carry neighbor_id, and the two bean classes are
 * unrelated types.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShoucangFiveBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String class_id;
        private String avatar;
        private String nickname;
        private String transaction_type;
        private String item_detail;
        /**
         * duan_time is kept as text and is not parsed here.
         */
        private String duan_time;
        /**
         * Null when never filled, so check it before reading index 0.
         */
        private List<String> article_photo;
        /**
         * The only post field with a setter, so the save state can be updated locally after a save
         * or unsave.
         */
        private String is_shoucang;
        /**
         * Read-only comment list; null until filled.
         */
        private List<PlBean> pl;

        public String getId() {
            return id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getTransaction_type() {
            return transaction_type;
        }

        public String getItem_detail() {
            return item_detail;
        }

        public String getDuan_time() {
            return duan_time;
        }

        public List<String> getArticle_photo() {
            return article_photo;
        }

        public String getIs_shoucang() {
            return is_shoucang;
        }

        public void setIs_shoucang(String is_shoucang) {
            this.is_shoucang = is_shoucang;
        }

        public List<PlBean> getPl() {
            return pl;
        }

        /**
         * A separate type from the neighbourhood bean's plBean despite near-identical fields, so
         * one cannot be assigned to the other.
         */
        public static class PlBean {
            private String id;
            private String market_id;
            private String con;
            private String owner_id;
            private String nickname;
            private String hid;
            private String huid;
            private String pnickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMarket_id(String market_id) {
                this.market_id = market_id;
            }

            public String getCon() {
                return con;
            }

            public void setCon(String con) {
                this.con = con;
            }

            public String getOwner_id() {
                return owner_id;
            }

            public void setOwner_id(String owner_id) {
                this.owner_id = owner_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getHid() {
                return hid;
            }

            public void setHid(String hid) {
                this.hid = hid;
            }

            public void setHuid(String huid) {
                this.huid = huid;
            }

            public String getPnickname() {
                return pnickname;
            }

            public void setPnickname(String pnickname) {
                this.pnickname = pnickname;
            }
        }
    }
}
