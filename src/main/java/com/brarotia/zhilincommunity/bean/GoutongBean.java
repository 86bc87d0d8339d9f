/*
 * Holds a list of entries, each with shop_id, merchant_id, nickname, content and yinfo_num as
 * Strings. Only yinfo_num has a setter, so it is the one value code can change on an entry after
 * reading. Because it is text, setting a count of zero means passing "0", not the number 0.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class GoutongBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String shop_id;
        private String merchant_id;
        private String nickname;
        private String content;
        private String yinfo_num;

        public String getShop_id() {
            return shop_id;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getContent() {
            return content;
        }

        public String getYinfo_num() {
            return yinfo_num;
        }

        public void setYinfo_num(String yinfo_num) {
            this.yinfo_num = yinfo_num;
        }
    }
}
