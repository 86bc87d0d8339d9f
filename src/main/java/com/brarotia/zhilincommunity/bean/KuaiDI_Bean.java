/*
 * Read-only wrapper around a list of records, each holding a delivery number, content text and a
 * time string. With no setters and no constructors, the fields are filled only by reflection and
 * otherwise stay null.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class KuaiDI_Bean {
    private List<dataBean> data;

    public List<dataBean> getData() {
        return data;
    }

    public static class dataBean {
        private String deliveryno;
        private String content;
        private String addtime;

        public String getDeliveryno() {
            return deliveryno;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }
    }
}
