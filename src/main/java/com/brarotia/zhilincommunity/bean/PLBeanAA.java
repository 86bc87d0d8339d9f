/*
 * Holds a message string and one DataBean of ten string fields, read and written through plain
 * getters and setters with no checks or other logic. Nothing is initialised, so a new instance has
 * a null message and null data until the setters or a reflective filler supply them. Callers must
 * null-check data before reaching into it.
 */
package com.brarotia.zhilincommunity.bean;

public class PLBeanAA {
    private String message;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every field of this nested record is a String, ids and scores included, so a value that was
     * never set is null rather than an empty string or zero.
     */
    public static class DataBean {
        private String id;
        private String neighbor_id;
        private String market_id;
        private String owner_id;
        private String nickname;
        private String hid;
        private String huid;
        private String pnickname;
        /**
         * score and score_limit are text, so compare them only after parsing: as strings,
         * "9".compareTo("10") is positive, which would rank 9 above 10.
         */
        private String score;
        private String score_limit;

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

        public String getMarket_id() {
            return market_id;
        }

        public void setMarket_id(String market_id) {
            this.market_id = market_id;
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

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getScore_limit() {
            return score_limit;
        }

        public void setScore_limit(String score_limit) {
            this.score_limit = score_limit;
        }
    }
}
