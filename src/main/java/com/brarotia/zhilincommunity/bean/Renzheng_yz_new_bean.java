/*
 * Holds an int status and a list of DataBean entries, each made of a houseid, a house string and a
 * primitive is_check flag, with plain getters and setters.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * 业主认证：本人手机号关联的房产（get_unablehouse）
 */
public class Renzheng_yz_new_bean {
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String houseid;
        private String house;
        /**
         * is_check is a primitive boolean, so it starts false and can never be null. Its getter is
         * isIs_check, and setIs_check flips it directly on items of the list returned by getData.
         */
        private boolean is_check;

        public String getHouseid() {
            return houseid;
        }

        public void setHouseid(String houseid) {
            this.houseid = houseid;
        }

        public String getHouse() {
            return house;
        }

        public void setHouse(String house) {
            this.house = house;
        }

        public boolean isIs_check() {
            return is_check;
        }

        public void setIs_check(boolean is_check) {
            this.is_check = is_check;
        }
    }
}
