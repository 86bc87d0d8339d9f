package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The sub-categories of one encyclopedia category (code 228), one tab each.
 */
public class Shenghuobaike_next_bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String class_name;

        public String getId() {
            return id;
        }

        public String getClass_name() {
            return class_name;
        }
    }
}
