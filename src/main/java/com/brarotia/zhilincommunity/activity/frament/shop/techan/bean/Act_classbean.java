package com.brarotia.zhilincommunity.activity.frament.shop.techan.bean;

import java.util.List;

/**
 * A specialty class list: classes, each with child cells (id, name, picture).
 */
public class Act_classbean {
    private String status;
    private List<dataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String name;
        private List<childlistBean> childlist;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<childlistBean> getChildlist() {
            return childlist;
        }

        public void setChildlist(List<childlistBean> childlist) {
            this.childlist = childlist;
        }

        public static class childlistBean {
            private String id;
            private String name;
            private String pic;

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
        }
    }
}
