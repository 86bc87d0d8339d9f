/*
 * Carries one hot-sale activity page: a StypeBean header with link, title, image and subtitle
 * strings, and a list of dataBean sections, each holding a list of PiclistBean goods cells. Every
 * class is a plain holder whose setters store the given value and whose getters return it. Nested
 * objects and lists are therefore null until set, and nothing is parsed or checked.
 */
package com.brarotia.zhilincommunity.activity.remai.huodong;

import java.util.List;

public class Act_ReMai_HuoDong_Bean {
    /**
     * Null until setStype runs; read the header fields only after a null check.
     */
    private StypeBean stype;
    /**
     * The sections in the order given; setData keeps the caller's list itself rather than a copy.
     */
    private List<dataBean> data;

    public StypeBean getStype() {
        return stype;
    }

    public void setStype(StypeBean stype) {
        this.stype = stype;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class StypeBean {
        private String url;
        private String title;
        private String img;
        private String sub_title;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getSub_title() {
            return sub_title;
        }

        public void setSub_title(String sub_title) {
            this.sub_title = sub_title;
        }
    }

    /**
     * The four int fields of a section are primitives, so a value that was never set reads 0 and
     * can't be told apart from a real 0.
     */
    public static class dataBean {
        /**
         * An int here, while PiclistBean.type is a String, so the two need different comparisons.
         */
        private int type;
        private int r;
        private int g;
        private int b;
        /**
         * May be null or empty; check both before iterating.
         */
        private List<PiclistBean> piclist;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getR() {
            return r;
        }

        public void setR(int r) {
            this.r = r;
        }

        public int getG() {
            return g;
        }

        public void setG(int g) {
            this.g = g;
        }

        public int getB() {
            return b;
        }

        public void setB(int b) {
            this.b = b;
        }

        public List<PiclistBean> getPiclist() {
            return piclist;
        }

        public void setPiclist(List<PiclistBean> piclist) {
            this.piclist = piclist;
        }

        public static class PiclistBean {
            private String pic;
            private String name;
            /**
             * Prices are strings; parse them before comparing them or computing a discount, and
             * expect failure on non-numeric text.
             */
            private String newprice;
            private String oldprice;
            /**
             * goodid, shop_id and merchant_admin_id are independent strings, and nothing here
             * checks that they belong together.
             */
            private String goodid;
            private String type;
            /**
             * type and stype are strings, and no fixed set of values is enforced here.
             */
            private String stype;
            /**
             * A text flag; compare it with the literal first, such as "1".equals(...), so a null
             * value gives false instead of throwing.
             */
            private String isstock;
            private String shop_id;
            private String merchant_admin_id;
            /**
             * paint and tag are stored exactly as given, with no format check.
             */
            private String paint;
            private String tag;

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNewprice() {
                return newprice;
            }

            public void setNewprice(String newprice) {
                this.newprice = newprice;
            }

            public String getOldprice() {
                return oldprice;
            }

            public void setOldprice(String oldprice) {
                this.oldprice = oldprice;
            }

            public String getGoodid() {
                return goodid;
            }

            public void setGoodid(String goodid) {
                this.goodid = goodid;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStype() {
                return stype;
            }

            public void setStype(String stype) {
                this.stype = stype;
            }

            public String getIsstock() {
                return isstock;
            }

            public void setIsstock(String isstock) {
                this.isstock = isstock;
            }

            public String getShop_id() {
                return shop_id;
            }

            public void setShop_id(String shop_id) {
                this.shop_id = shop_id;
            }

            public String getMerchant_admin_id() {
                return merchant_admin_id;
            }

            public void setMerchant_admin_id(String merchant_admin_id) {
                this.merchant_admin_id = merchant_admin_id;
            }

            public String getPaint() {
                return paint;
            }

            public void setPaint(String paint) {
                this.paint = paint;
            }

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }
        }
    }
}
