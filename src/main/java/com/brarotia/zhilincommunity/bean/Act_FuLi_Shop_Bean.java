package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * Code 542 (welfare shop categories): one tab per category.
 */
public class Act_FuLi_Shop_Bean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category.
     */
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
