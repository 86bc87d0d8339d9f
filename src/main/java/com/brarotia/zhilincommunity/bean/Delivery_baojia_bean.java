/*
 * Wraps a success flag, a message and a list of options, each option an id, a value and a price
 * kept as text. success is a primitive boolean, so it reads false when unset, while data may be
 * null. Check both before use.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The insurance (保价) options of one courier (get_protect_rule).
 */
public class Delivery_baojia_bean {
    private boolean success;
    private String message;
    private List<dataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<dataBean> getData() {
        return data;
    }

    public static class dataBean {
        private String id;
        private String value;
        private String price;

        public String getId() {
            return id;
        }

        public String getValue() {
            return value;
        }

        public String getPrice() {
            return price;
        }
    }
}
