/*
 * Models the neighbour feed response: a message string plus one data object holding the post list
 * lst, a new_msg notice, the icon entries and the banner images. Each lstBean post nests its
 * videos and its comments (pl), while photos come as a plain list of Strings.
 * Neighbor_Info_bean.DataBean extends lstBean and adds url, so every field and accessor here is
 * also part of the single-post detail; renaming or removing one changes both. All scalar values
 * are Strings, flags and counts included.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class New_neighbours_fragment_bean {
    /**
     * Besides data, this is the only top-level value modelled; no numeric status field exists on
     * this class.
     */
    private String message;
    /**
     * A single object, not a list as in LuntanFragmentBean. It is null until set, so check it
     * before calling getLst or getBanner.
     */
    private dataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    /**
     * Groups the four parts of the feed, each of which may be null on its own when its key is
     * absent. For example, a response with posts but no banner leaves banner null while lst is
     * filled.
     */
    public static class dataBean {
        private List<lstBean> lst;
        /**
         * A single object rather than a list, so a response carries at most one notice.
         */
        private new_msgBean new_msg;
        private List<iconBean> icon;
        private List<bannerBean> banner;

        public List<lstBean> getLst() {
            return lst;
        }

        public void setLst(List<lstBean> lst) {
            this.lst = lst;
        }

        public new_msgBean getNew_msg() {
            return new_msg;
        }

        public void setNew_msg(new_msgBean new_msg) {
            this.new_msg = new_msg;
        }

        public List<iconBean> getIcon() {
            return icon;
        }

        public void setIcon(List<iconBean> icon) {
            this.icon = icon;
        }

        public List<bannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<bannerBean> banner) {
            this.banner = banner;
        }

        /**
         * One feed post. Neighbor_Info_bean.DataBean subclasses it, so the class must stay
         * non-final and keep a no-argument constructor for the subclass's implicit super() call.
         * Fields added here also appear in the detail bean.
         */
        public static class lstBean {
            private String id;
            private String owner_id;
            private String class_id;
            private String avatar;
            private String nickname;
            /**
             * zan_str and zan_num are separate Strings; nothing here updates one when the other
             * changes.
             */
            private String zan_str;
            private String zan_num;
            /**
             * Nothing here keeps pl_num equal to pl.size(). Adding a fourth comment to pl locally
             * leaves pl_num at "3" until it is set again.
             */
            private String pl_num;
            private String shequ_name;
            private String transaction_type;
            private String label;
            private String item_detail;
            private String duan_time;
            private String is_shoucang;
            private String is_zan;
            /**
             * Photos are a list of Strings, one per image, unlike the single images String in
             * LuntanFragmentBean. The list may be null as well as empty.
             */
            private List<String> article_photo;
            /**
             * Videos come as a list of path and thumb pairs. Read both from the same element so
             * that a thumb is never shown for another clip's path.
             */
            private List<videoBean> video;
            /**
             * Comments on the post as plBean rows. This type is distinct from
             * LuntanFragmentBean.DataBean.PlBean even though their fields match.
             */
            private List<plBean> pl;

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

            public String getClass_id() {
                return class_id;
            }

            public void setClass_id(String class_id) {
                this.class_id = class_id;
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

            public String getZan_str() {
                return zan_str;
            }

            public void setZan_str(String zan_str) {
                this.zan_str = zan_str;
            }

            public String getZan_num() {
                return zan_num;
            }

            public void setZan_num(String zan_num) {
                this.zan_num = zan_num;
            }

            public String getPl_num() {
                return pl_num;
            }

            public void setPl_num(String pl_num) {
                this.pl_num = pl_num;
            }

            public String getShequ_name() {
                return shequ_name;
            }

            public void setShequ_name(String shequ_name) {
                this.shequ_name = shequ_name;
            }

            public String getTransaction_type() {
                return transaction_type;
            }

            public void setTransaction_type(String transaction_type) {
                this.transaction_type = transaction_type;
            }

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public String getItem_detail() {
                return item_detail;
            }

            public void setItem_detail(String item_detail) {
                this.item_detail = item_detail;
            }

            public String getDuan_time() {
                return duan_time;
            }

            public void setDuan_time(String duan_time) {
                this.duan_time = duan_time;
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

            public List<String> getArticle_photo() {
                return article_photo;
            }

            public void setArticle_photo(List<String> article_photo) {
                this.article_photo = article_photo;
            }

            public List<videoBean> getVideo() {
                return video;
            }

            public void setVideo(List<videoBean> video) {
                this.video = video;
            }

            public List<plBean> getPl() {
                return pl;
            }

            public void setPl(List<plBean> pl) {
                this.pl = pl;
            }

            /**
             * Pairs a video's path with its thumb; both are Strings and either may be null.
             */
            public static class videoBean {
                private String path;
                private String thumb;

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public String getThumb() {
                    return thumb;
                }

                public void setThumb(String thumb) {
                    this.thumb = thumb;
                }
            }

            /**
             * Its field set matches LuntanFragmentBean's PlBean. Code that must accept both types
             * has to copy them field by field, since they share no supertype.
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

        /**
         * Notice summary. is_new_msg is a flag String rather than a boolean, so test it with
         * equals; msg and avatar are read alongside it.
         */
        public static class new_msgBean {
            private String is_new_msg;
            private String msg;
            private String avatar;

            public String getIs_new_msg() {
                return is_new_msg;
            }

            public void setIs_new_msg(String is_new_msg) {
                this.is_new_msg = is_new_msg;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }
        }

        /**
         * One icon entry: an id, an image String and a display name. The id is a String, so
         * compare it with equals, not ==.
         */
        public static class iconBean {
            private String id;
            private String class_img;
            private String class_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getClass_img() {
                return class_img;
            }

            public void setClass_img(String class_img) {
                this.class_img = class_img;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }
        }

        /**
         * Holds only an image String, so a list of these yields the images in the order the
         * response lists them.
         */
        public static class bannerBean {
            private String image;

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }
        }
    }
}
