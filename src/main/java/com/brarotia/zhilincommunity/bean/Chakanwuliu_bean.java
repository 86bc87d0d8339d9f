/*
 * Holds a tracking view: one dataBean with an image, a type string and a list of entries, each
 * entry a time and a status kept as text. Only getters exist, so callers can only read the tree,
 * and any field never assigned stays null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class Chakanwuliu_bean {
    private dataBean data;

    public dataBean getData() {
        return data;
    }

    public static class dataBean {
        private List<listBean> list;
        private String img;
        private String type;

        public List<listBean> getList() {
            return list;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public static class listBean {
            private String time;
            private String status;

            public String getTime() {
                return time;
            }

            public String getStatus() {
                return status;
            }
        }
    }
}
