/*
 * Exposes the article tree read-only. Apart from the two setCate methods there are no setters, so
 * data, lst, tuijian and the other fields can be filled only from inside these classes or by
 * reflection. DataBean pairs one LstBean, the article itself, with a list of TuijianBean
 * recommendation entries, and each getter returns its field as stored, lists included.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * An encyclopedia article (code 57): the article with its favourite flag, and the recommended
 * articles.
 */
public class ShbkXiangqingBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private LstBean lst;
        private List<TuijianBean> tuijian;

        public LstBean getLst() {
            return lst;
        }

        public List<TuijianBean> getTuijian() {
            return tuijian;
        }

        public static class LstBean {
            private String title;
            private String ctime;
            private String reprint;
            private String html;
            private String img;
            /**
             * The favourite flag is kept as a String, not a boolean, so callers must compare its
             * text.
             */
            private String is_shoucang;
            private List<String> cate;

            public String getTitle() {
                return title;
            }

            public String getCtime() {
                return ctime;
            }

            public String getReprint() {
                return reprint;
            }

            /** The article's HTML, Base64 encoded. */
            public String getHtml() {
                return html;
            }

            public String getImg() {
                return img;
            }

            public String getIs_shoucang() {
                return is_shoucang;
            }

            public List<String> getCate() {
                return cate;
            }

            /**
             * The only setter on LstBean. It replaces the category list reference, so a caller can
             * put in its own list after the bean is filled. The list passed in is stored, not
             * copied.
             */
            public void setCate(List<String> cate) {
                this.cate = cate;
            }
        }

        public static class TuijianBean {
            private String id;
            private String title;
            private String item_detail;
            private List<String> article_photo;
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
}
