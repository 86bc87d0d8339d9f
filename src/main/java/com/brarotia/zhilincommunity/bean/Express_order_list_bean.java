/*
 * Wraps a list of order summaries in a success flag and a message. Each summary has an id and a
 * separate order_id, a time, a state with its text, and one name, phone and address. success is
 * primitive and reads false when unset, while data stays null, so test both before use.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * The parcel orders of the signed-in user (my_order).
 */
public class Express_order_list_bean {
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
        /**
         * id and order_id are two distinct values, so pass the one the receiving code actually
         * reads.
         */
        private String id;
        private String order_id;
        private String ctime;
        private String state;
        private String state_str;
        private String name;
        private String phone;
        private String address;

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getState() {
            return state;
        }

        public String getState_str() {
            return state_str;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }
    }
}
