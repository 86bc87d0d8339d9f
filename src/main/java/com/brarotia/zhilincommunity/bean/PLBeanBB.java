/*
 * Carries the same kind of string record as PLBeanAA.DataBean, without neighbor_id, but read-only.
 * With getters and no setters or constructors, its fields can only be filled by reflection;
 * otherwise they stay null.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * The comment just added to a flea-market post (code 51), with the points it earned.
 */
public class PLBeanBB {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * This is a distinct type from PLBeanAA.DataBean and cannot be passed where that one is
     * expected, even though the shared fields match. Moving data into the other type means calling
     * its setters one field at a time with values from these getters.
     */
    public static class DataBean {
        private String id;
        private String market_id;
        private String owner_id;
        private String nickname;
        private String hid;
        private String huid;
        private String pnickname;
        private String score;
        private String score_limit;

        public String getId() {
            return id;
        }

        public String getMarket_id() {
            return market_id;
        }

        public String getOwner_id() {
            return owner_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHid() {
            return hid;
        }

        public String getHuid() {
            return huid;
        }

        public String getPnickname() {
            return pnickname;
        }

        public String getScore() {
            return score;
        }

        public String getScore_limit() {
            return score_limit;
        }
    }
}
