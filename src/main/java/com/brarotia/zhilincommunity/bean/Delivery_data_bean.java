/*
 * Wraps a success flag, a message and a list of couriers, each with an id, a name and an
 * is_protect string. is_protect is text, so callers test it by string comparison. success is
 * primitive and reads false when unset, while data stays null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The couriers a parcel can be sent with (delivery_data).
 */
public class Delivery_data_bean {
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
        private String name;
        private String is_protect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIs_protect() {
            return is_protect;
        }
    }
}
