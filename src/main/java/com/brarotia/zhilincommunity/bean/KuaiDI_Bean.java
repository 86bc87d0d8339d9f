package com.brarotia.zhilincommunity.bean;

import java.util.List;

public class KuaiDI_Bean {
    private String status;
    private List<dataBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<dataBean> getData() {
        return data;
    }

    public void setData(List<dataBean> data) {
        this.data = data;
    }

    public static class dataBean {
        private String deliveryno;
        private String content;
        private String addtime;

        public String getDeliveryno() {
            return deliveryno;
        }

        public void setDeliveryno(String deliveryno) {
            this.deliveryno = deliveryno;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }
    }
}
