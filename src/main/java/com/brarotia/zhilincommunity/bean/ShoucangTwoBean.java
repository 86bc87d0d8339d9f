/*
 * Presents a page of saved items as a list of DataBean entries, each with an id, a title, detail
 * text, photo strings and a cate list of strings.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class ShoucangTwoBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String title;
        private String item_detail;
        private List<String> article_photo;
        /**
         * cate is the only field with a setter, so a caller can replace an entry's category list
         * after loading while every other field stays read-only.
         */
        private List<String> cate;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getItem_detail() {
            return item_detail;
        }

        public List<String> getArticle_photo() {
            return article_photo;
        }

        public List<String> getCate() {
            return cate;
        }

        public void setCate(List<String> cate) {
            this.cate = cate;
        }
    }
}
