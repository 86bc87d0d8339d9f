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

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String id;
        private String name;
        private String is_protect;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIs_protect() {
            return is_protect;
        }

        public void setIs_protect(String is_protect) {
            this.is_protect = is_protect;
        }
    }
}
