package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * Labels of a house post (code 62) or the ranges of a wanted post (code 64).
 */
public class Get_LabBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
