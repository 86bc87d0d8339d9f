/*
 * Carries a page of notices as a flat list of DataBean entries under data. Each entry has string
 * fields for an id, two type values, a title, a name, an image, a creation time and a flag. Unlike
 * the vote-comment page, no wrapper object sits between the page and its list, so getData()
 * returns the entries directly. That list is null until setData is called.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * A page of community or property notices (codes 17, 32).
 */
public class ShequwenmingTGBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * m_type and type are separate fields; both are strings, and neither is checked or
         * converted here.
         */
        private String m_type;
        private String type;
        private String title;
        private String name;
        private String img;
        private String ctime;
        /**
         * A string flag rather than a boolean, so callers compare its text.
         */
        private String is_kan;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getM_type() {
            return m_type;
        }

        public void setM_type(String m_type) {
            this.m_type = m_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getIs_kan() {
            return is_kan;
        }

        public void setIs_kan(String is_kan) {
            this.is_kan = is_kan;
        }
    }
}
