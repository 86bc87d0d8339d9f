/*
 * Read-only holder for a status code, a member record with a points balance, and a list of points
 * goods. No field has a setter, so values get in only through reflection, such as a JSON library's
 * field access. Getters hand back the stored references.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * Code 519 (Score/score_goods): the member's number, points balance and the points goods on offer.
 */
public class JiFen_Shop_Bean {
    /**
     * A primitive int, so it reads 0 when unset and can't signal that the value was absent.
     */
    private int status;
    private dataBean data;

    public int getStatus() {
        return status;
    }

    public dataBean getData() {
        return data;
    }

    /**
     * The member and the goods list.
     */
    public static class dataBean {
        private String member_no;
        /**
         * The score field is text while status is an int. Parse both before comparing a balance
         * with score_price, for example Integer.parseInt("120") >= Integer.parseInt("100").
         */
        private String score;
        private List<score_goodsBean> score_goods;

        public String getMember_no() {
            return member_no;
        }

        public String getScore() {
            return score;
        }

        public List<score_goodsBean> getScore_goods() {
            return score_goods;
        }

        /**
         * One points item: cash price plus points price.
         */
        public static class score_goodsBean {
            private String id;
            private String img;
            private String goods_name;
            private String goods_price;
            private String score_price;

            public String getId() {
                return id;
            }

            public String getImg() {
                return img;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getScore_price() {
                return score_price;
            }
        }
    }
}
