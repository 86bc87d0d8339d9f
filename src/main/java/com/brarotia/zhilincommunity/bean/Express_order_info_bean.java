/*
 * Wraps one order in a success flag and a message. The order under data holds its state, two sets
 * of name, phone and address fields, the courier name and number, three money strings and a list
 * of trace entries. is_logistics is a String kept beside the logistics list, and that list may
 * itself be null. success is a primitive boolean that reads false when unset.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One parcel order with its logistics trace (order_detail).
 */
public class Express_order_info_bean {
    private boolean success;
    private String message;
    private dataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public dataBean getData() {
        return data;
    }

    public static class dataBean {
        private String order_id;
        private String ctime;
        /**
         * state and state_str are both kept as received; this class does not derive one from the
         * other.
         */
        private String state;
        private String state_str;
        /**
         * The receiving_ and recipient_ fields are two distinct triples of name, phone and
         * address. Because both triples have the same shape, nothing here catches the two being
         * mixed up.
         */
        private String receiving_name;
        private String receiving_phone;
        private String receiving_address;
        private String recipient_name;
        private String recipient_phone;
        private String recipient_address;
        private String delivery_name;
        private String delivery_no;
        /**
         * money, protect_money and pay_money are separate strings; pay_money is not computed from
         * the other two here.
         */
        private String money;
        private String protect_money;
        private String pay_money;
        private String is_logistics;
        private List<logisticsBean> logistics;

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

        public String getReceiving_name() {
            return receiving_name;
        }

        public String getReceiving_phone() {
            return receiving_phone;
        }

        public String getReceiving_address() {
            return receiving_address;
        }

        public String getRecipient_name() {
            return recipient_name;
        }

        public String getRecipient_phone() {
            return recipient_phone;
        }

        public String getRecipient_address() {
            return recipient_address;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public String getDelivery_no() {
            return delivery_no;
        }

        public String getMoney() {
            return money;
        }

        public String getProtect_money() {
            return protect_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public String getIs_logistics() {
            return is_logistics;
        }

        public List<logisticsBean> getLogistics() {
            return logistics;
        }

        public static class logisticsBean {
            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
