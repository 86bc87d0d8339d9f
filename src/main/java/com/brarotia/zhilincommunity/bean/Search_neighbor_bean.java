/*
 * Wraps a success flag and a DataBean whose icon list holds id and class_name pairs, using plain
 * getters and setters. success is a primitive that defaults to false, so an instance that was
 * never filled reads as unsuccessful. data and icon stay null until set.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The neighbour post categories (neighbor_class).
 */
public class Search_neighbor_bean {
    private boolean success;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private List<IconBean> icon;

        public List<IconBean> getIcon() {
            return icon;
        }

        public void setIcon(List<IconBean> icon) {
            this.icon = icon;
        }

        /**
         * id and class_name are both strings. Nothing here ties them together or prevents
         * duplicate ids in the list.
         */
        public static class IconBean {
            private String id;
            private String class_name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getClass_name() {
                return class_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }
        }
    }
}
