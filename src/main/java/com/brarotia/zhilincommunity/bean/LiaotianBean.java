/*
 * Groups one shop object with a list of comments under a single data object. The shop part exposes
 * only a status string, while each comment can be changed through setters, so code can build or
 * edit a comment in place. Nothing orders the comments or parses ctime; the list comes back in
 * whatever order it was filled.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class LiaotianBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private ShopBean shop;
        private List<CommentBean> comment;

        public ShopBean getShop() {
            return shop;
        }

        public List<CommentBean> getComment() {
            return comment;
        }

        public static class ShopBean {
            /**
             * Has a getter but no setter, so it is set by reflection or stays null.
             */
            private String status;

            public String getStatus() {
                return status;
            }
        }

        public static class CommentBean {
            private String content;
            private String type;
            private String ctime;
            private String shop_img;

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getCtime() {
                return ctime;
            }

            public void setCtime(String ctime) {
                this.ctime = ctime;
            }

            public String getShop_img() {
                return shop_img;
            }

            public void setShop_img(String shop_img) {
                this.shop_img = shop_img;
            }
        }
    }
}
