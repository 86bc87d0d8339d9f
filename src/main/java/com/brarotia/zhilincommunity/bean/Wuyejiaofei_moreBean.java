/*
 * Holds one string, basis, inside a data object; no decoding happens here, so getBasis returns the
 * text exactly as it was set.
 */
package com.brarotia.zhilincommunity.bean;

/**
 * One bill's detail (code 47): its basis as Base64 HTML.
 */
public class Wuyejiaofei_moreBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String basis;

        public String getBasis() {
            return basis;
        }

        public void setBasis(String basis) {
            this.basis = basis;
        }
    }
}
