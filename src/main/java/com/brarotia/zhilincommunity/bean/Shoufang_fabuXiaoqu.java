/*
 * Lists communities read-only, each with a string id and a community_name.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The communities of a district (code 6204).
 */
public class Shoufang_fabuXiaoqu {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is text; match it with equals.
         */
        private String id;
        private String community_name;

        public String getId() {
            return id;
        }

        public String getCommunity_name() {
            return community_name;
        }
    }
}
