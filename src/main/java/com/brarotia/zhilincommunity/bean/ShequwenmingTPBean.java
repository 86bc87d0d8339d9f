/*
 * Describes one vote for display: data carries a TpBean with the vote's details and a list of
 * OptionBean choices, each with an id and a name. The details are mostly strings, including flags
 * such as is_secret_ballot and is_comment, while is_tou is the only int. An option is tied to its
 * vote only by sitting in the same DataBean. No value is checked, parsed or defaulted beyond
 * Java's own field defaults.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * A vote with its options (code 24).
 */
public class ShequwenmingTPBean {
    /**
     * Null until setData is called.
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
         * Details of the vote itself; null until setTp is called.
         */
        private TpBean tp;
        /**
         * The choices, in the order of the list passed to setOption. The setter keeps that same
         * list object rather than making a new one.
         */
        private List<OptionBean> option;

        public TpBean getTp() {
            return tp;
        }

        public void setTp(TpBean tp) {
            this.tp = tp;
        }

        public List<OptionBean> getOption() {
            return option;
        }

        public void setOption(List<OptionBean> option) {
            this.option = option;
        }

        /**
         * Header fields of the vote, all text except is_tou.
         */
        public static class TpBean {
            private String id;
            private String title;
            private String desc;
            private String img_thum;
            /**
             * vote_turnout is text; parse it before any numeric use.
             */
            private String vote_turnout;
            private String is_secret_ballot;
            /**
             * etime and viewing_time are plain strings; nothing here parses or compares them as
             * times.
             */
            private String etime;
            private String viewing_time;
            /**
             * is_tou is an int, so if it is never set it reads 0 rather than null. A caller cannot
             * tell that apart from a set value of 0.
             */
            private int is_tou;
            /**
             * A string flag, unlike is_tou, so it is compared as text.
             */
            private String is_comment;
            private String participant_scope;
            private String mode;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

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

            public String getVote_turnout() {
                return vote_turnout;
            }

            public void setVote_turnout(String vote_turnout) {
                this.vote_turnout = vote_turnout;
            }

            public String getIs_secret_ballot() {
                return is_secret_ballot;
            }

            public void setIs_secret_ballot(String is_secret_ballot) {
                this.is_secret_ballot = is_secret_ballot;
            }

            public String getEtime() {
                return etime;
            }

            public void setEtime(String etime) {
                this.etime = etime;
            }

            public String getViewing_time() {
                return viewing_time;
            }

            public void setViewing_time(String viewing_time) {
                this.viewing_time = viewing_time;
            }

            public int getIs_tou() {
                return is_tou;
            }

            public void setIs_tou(int is_tou) {
                this.is_tou = is_tou;
            }

            public String getIs_comment() {
                return is_comment;
            }

            public void setIs_comment(String is_comment) {
                this.is_comment = is_comment;
            }

            public String getParticipant_scope() {
                return participant_scope;
            }

            public void setParticipant_scope(String participant_scope) {
                this.participant_scope = participant_scope;
            }

            public String getMode() {
                return mode;
            }

            public void setMode(String mode) {
                this.mode = mode;
            }
        }

        /**
         * One choice; its id is a string, so match it with equals.
         */
        public static class OptionBean {
            private String id;
            private String name;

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
        }
    }
}
