/*
 * Carries a list of order rows, each with an id, a time, an order number, contact details, an
 * address and a status, all Strings. Only getters exist, so values arrive by reflection, as a JSON
 * deserializer sets private fields, and cannot be filled by hand.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One page of the user's tool-borrowing orders (code 245).
 */
public class Min_Gongjujieyong_bean {
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public static class dataBean {
        private String id;
        private String addtime;
        private String orderno;
        private String owner_name;
        private String owner_phone;
        private String address;
        /**
         * Status comes as text, so test it with equals, never ==; it is null when the key is
         * missing.
         */
        private String status;

        public String getId() {
            return id;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getOwner_name() {
            return owner_name;
        }

        public String getOwner_phone() {
            return owner_phone;
        }

        public String getAddress() {
            return address;
        }

        public String getStatus() {
            return status;
        }
    }
}
