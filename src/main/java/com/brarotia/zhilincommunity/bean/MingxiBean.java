/*
 * Holds a list of entries, each a type, an amount and a time as read-only Strings; parse money
 * before summing it.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class MingxiBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String type;
        private String money;
        private String ctime;

        public String getType() {
            return type;
        }

        public String getMoney() {
            return money;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
