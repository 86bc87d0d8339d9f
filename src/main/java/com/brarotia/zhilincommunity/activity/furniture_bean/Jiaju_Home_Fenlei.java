package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * A two-level category list (convenience services, codes 215 / 558; shop categories): each
 * category with its sub-categories.
 */
public class Jiaju_Home_Fenlei {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String pic;
        private List<childBean> child;

        public String getName() {
            return name;
        }

        /** The category's top picture (shop category page). */
        public String getPic() {
            return pic;
        }

        public List<childBean> getChild() {
            return child;
        }

        public static class childBean {
            private String id;
            private String name;
            private String pic;
            private String corner;
            private String type;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            /** A corner badge picture, "" for none. */
            public String getCorner() {
                return corner;
            }

            /** "2" is the tool-borrowing category; any other opens the list of its shops. */
            public String getType() {
                return type;
            }
        }
    }
}
