/*
 * Holds a list of notice entries, each with id, m_type, type, img, name, ctime, title and is_kan,
 * all as Strings. Only is_kan has a setter, so it is the one field code can change on an entry
 * after reading. Community_fragmentBean's notices keep is_kan as an int instead.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class GonggaoFragmentBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String m_type;
        private String img;
        private String type;
        private String name;
        private String ctime;
        private String title;
        private String is_kan;

        public String getId() {
            return id;
        }

        public String getM_type() {
            return m_type;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getCtime() {
            return ctime;
        }

        public String getTitle() {
            return title;
        }

        public String getIs_kan() {
            return is_kan;
        }

        public void setIs_kan(String is_kan) {
            this.is_kan = is_kan;
        }
    }
}
