/*
 * Holds data as a single object, not a list: the parent category's name and the list of its child
 * sorts. Each child sort has an id and a name.
 */
package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * A second-level category's tabs (code 203 childsort): the parent's name and its child sorts.
 */
public class Jiaju_Two_Classify_YeQian_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The name of the second-level category that these tabs belong to.
         */
        private String parentname;
        private List<childsortBean> childsort;

        public String getParentname() {
            return parentname;
        }

        public List<childsortBean> getChildsort() {
            return childsort;
        }

        /**
         * One tab, made of the child sort's id and the name that the tab displays.
         */
        public static class childsortBean {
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
}
