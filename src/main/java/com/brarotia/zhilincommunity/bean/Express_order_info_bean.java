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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public dataBean getData() {
        return data;
    }

    public void setData(dataBean data) {
        this.data = data;
    }

    public static class dataBean {
        private String order_id;
        private String ctime;
        private String state;
        private String state_str;
        private String receiving_name;
        private String receiving_phone;
        private String receiving_address;
        private String recipient_name;
        private String recipient_phone;
        private String recipient_address;
        private String delivery_name;
        private String delivery_no;
        private String money;
        private String protect_money;
        private String pay_money;
        private String is_logistics;
        private List<logisticsBean> logistics;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public String getState_str() {
            return state_str;
        }

        public void setState_str(String state_str) {
            this.state_str = state_str;
        }

        public String getReceiving_name() {
            return receiving_name;
        }

        public void setReceiving_name(String receiving_name) {
            this.receiving_name = receiving_name;
        }

        public String getReceiving_phone() {
            return receiving_phone;
        }

        public void setReceiving_phone(String receiving_phone) {
            this.receiving_phone = receiving_phone;
        }

        public String getReceiving_address() {
            return receiving_address;
        }

        public void setReceiving_address(String receiving_address) {
            this.receiving_address = receiving_address;
        }

        public String getRecipient_name() {
            return recipient_name;
        }

        public void setRecipient_name(String recipient_name) {
            this.recipient_name = recipient_name;
        }

        public String getRecipient_phone() {
            return recipient_phone;
        }

        public void setRecipient_phone(String recipient_phone) {
            this.recipient_phone = recipient_phone;
        }

        public String getRecipient_address() {
            return recipient_address;
        }

        public void setRecipient_address(String recipient_address) {
            this.recipient_address = recipient_address;
        }

        public String getDelivery_name() {
            return delivery_name;
        }

        public void setDelivery_name(String delivery_name) {
            this.delivery_name = delivery_name;
        }

        public String getDelivery_no() {
            return delivery_no;
        }

        public void setDelivery_no(String delivery_no) {
            this.delivery_no = delivery_no;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getProtect_money() {
            return protect_money;
        }

        public void setProtect_money(String protect_money) {
            this.protect_money = protect_money;
        }

        public String getPay_money() {
            return pay_money;
        }

        public void setPay_money(String pay_money) {
            this.pay_money = pay_money;
        }

        public String getIs_logistics() {
            return is_logistics;
        }

        public void setIs_logistics(String is_logistics) {
            this.is_logistics = is_logistics;
        }

        public List<logisticsBean> getLogistics() {
            return logistics;
        }

        public void setLogistics(List<logisticsBean> logistics) {
            this.logistics = logistics;
        }

        public static class logisticsBean {
            private String status;
            private String time;

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
