/*
 * Lists districts read-only, each an id and a name, both strings.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The districts of a city (code 6201).
 */
public class Shoufang_fabuAreaBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The id is a string, so compare it with equals, not ==.
         */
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
