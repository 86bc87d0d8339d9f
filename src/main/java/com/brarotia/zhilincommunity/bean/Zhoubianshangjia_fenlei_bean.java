/*
 * Holds a two-level category tree. The outer bean keeps a list of top-level dataBean entries, each
 * with an id, a name and a child list of childBean items that carry their own id, name, pic and
 * corner. Getters return the stored lists themselves and setters replace them, so a reader walks
 * data, then each entry's child list, checking both for null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class Zhoubianshangjia_fenlei_bean {
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String id;
        private String name;
        /**
         * Only one level deep: a childBean has no child list of its own, so deeper categories
         * cannot be held.
         */
        private List<childBean> child;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<childBean> getChild() {
            return child;
        }

        public void setChild(List<childBean> child) {
            this.child = child;
        }

        public static class childBean {
            private String id;
            private String name;
            private String pic;
            private String corner;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getCorner() {
                return corner;
            }

            public void setCorner(String corner) {
                this.corner = corner;
            }
        }
    }
}
