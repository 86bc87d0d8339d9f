/*
 * Keeps a page of saved neighbourhood posts as a list of dataBean entries. Each entry has poster
 * details, post text, photos, like and save state, a comment count and a list of plBean comments.
 * The top-level list and most post fields have only getters, so they can be read but not changed
 * through this class. is_shoucang, is_zan, zan_num and zan_str also have setters, which let a
 * caller change the save and like state of an entry in place after it is loaded.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShouCang_Linli {
    /**
     * Has no setter, so it stays null unless something other than this class's own methods fills
     * it.
     */
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public static class dataBean {
        private String id;
        private String class_id;
        private String owner_id;
        private String avatar;
        private String nickname;
        private String shequ_name;
        private String label;
        private String transaction_type;
        private String item_detail;
        private String duan_time;
        /**
         * A list of photo strings that is null when never filled, so check it before indexing.
         */
        private List<String> article_photo;
        /**
         * is_shoucang and is_zan are string flags with setters, so a caller can flip them on a
         * loaded entry without reloading it.
         */
        private String is_shoucang;
        private String is_zan;
        /**
         * zan_num and zan_str are separate strings; changing one through its setter does not
         * update the other.
         */
        private String zan_num;
        private String zan_str;
        /**
         * pl_num is a read-only string count, and nothing here keeps it equal to the size of pl.
         */
        private String pl_num;
        /**
         * Comments on the post; read-only through this class and null until filled.
         */
        private List<plBean> pl;

        public String getId() {
            return id;
        }

        public String getClass_id() {
            return class_id;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getShequ_name() {
            return shequ_name;
        }

        public String getLabel() {
            return label;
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

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getZan_str() {
            return zan_str;
        }

        public void setZan_str(String zan_str) {
            this.zan_str = zan_str;
        }

        public String getPl_num() {
            return pl_num;
        }

        public List<plBean> getPl() {
            return pl;
        }

        /**
         * One comment. Besides the commenter's owner_id and nickname, it holds hid, huid and
         * pnickname, all as strings.
         */
        public static class plBean {
            private String id;
            private String neighbor_id;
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

            public void setNeighbor_id(String neighbor_id) {
                this.neighbor_id = neighbor_id;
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
