package com.brarotia.zhilincommunity.recyclerview;

import java.util.List;

/**
 * Reply of the furniture home (index_all): one entry per shelf, each with its banner, its row of
 * child categories and its themes.
 */
public class Index_all_bean {
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private Banner_bean banner;
        private List<Childsort_bean> childsort;
        private List<Theme_bean> theme;

        public Banner_bean getBanner() {
            return banner;
        }

        public void setBanner(Banner_bean banner) {
            this.banner = banner;
        }

        public List<Childsort_bean> getChildsort() {
            return childsort;
        }

        public void setChildsort(List<Childsort_bean> childsort) {
            this.childsort = childsort;
        }

        public List<Theme_bean> getTheme() {
            return theme;
        }

        public void setTheme(List<Theme_bean> theme) {
            this.theme = theme;
        }
    }
}
