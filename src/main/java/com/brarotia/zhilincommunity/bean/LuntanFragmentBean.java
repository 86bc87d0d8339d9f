/*
 * Holds one page of forum posts read from a response whose data key is a list. Each DataBean is a
 * post, and its pl list carries that post's comments as PlBean rows. Every value, counts and flags
 * included, is a String, so callers parse before doing arithmetic or tests. Luntan_infoBean wraps
 * a single DataBean, so a field added or renamed here also changes the detail data.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class LuntanFragmentBean {
    /**
     * Null until set; nothing here substitutes an empty list, so callers check it before
     * iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One post row. The same type is the payload of Luntan_infoBean, so the list and the detail
     * share every field below.
     */
    public static class DataBean {
        private String id;
        private String owner_id;
        private String avatar;
        private String nickname;
        private String content;
        /**
         * A single String rather than a list, unlike article_photo in
         * New_neighbours_fragment_bean. If it holds several images, splitting them is up to the
         * caller.
         */
        private String images;
        private String duan_time;
        private String n_type;
        private String status;
        /**
         * Kept as text, so it must be parsed before a local change. For example, "7" parsed and
         * increased by one gives 8, while "7" + 1 gives "71".
         */
        private String zan_num;
        /**
         * is_zan and is_shoucang are flag Strings, not booleans. Test them with equals against the
         * expected text; an absent key leaves them null.
         */
        private String is_zan;
        private String is_shoucang;
        /**
         * Comments on this post; the list may be null as well as empty, so check both.
         */
        private List<PlBean> pl;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public void setOwner_id(String owner_id) {
            this.owner_id = owner_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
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

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getDuan_time() {
            return duan_time;
        }

        public void setDuan_time(String duan_time) {
            this.duan_time = duan_time;
        }

        public String getN_type() {
            return n_type;
        }

        public void setN_type(String n_type) {
            this.n_type = n_type;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getZan_num() {
            return zan_num;
        }

        public void setZan_num(String zan_num) {
            this.zan_num = zan_num;
        }

        public String getIs_zan() {
            return is_zan;
        }

        public void setIs_zan(String is_zan) {
            this.is_zan = is_zan;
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

        public void setPl(List<PlBean> pl) {
            this.pl = pl;
        }

        /**
         * One comment on the post. It has the same field set as plBean in
         * New_neighbours_fragment_bean but is a separate type with no shared supertype, so a list
         * of one cannot be passed where the other is expected.
         */
        public static class PlBean {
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

            public String getNeighbor_id() {
                return neighbor_id;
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

            public String getHuid() {
                return huid;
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
