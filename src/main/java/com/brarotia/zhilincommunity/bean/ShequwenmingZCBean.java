/*
 * Wraps a page of policy or guide entries: an int status alongside a list of DataBean rows, each
 * with an id, a title and a creation time.
 */
package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * A page of policies (code 19) or service guides (code 21).
 */
public class ShequwenmingZCBean {
    /**
     * The only non-string value in the page; left unset it reads 0.
     */
    private int status;
    /**
     * Null until setData is called.
     */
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
        private String id;
        private String title;
        private String ctime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCtime() {
            return ctime;
        }

        public void setCtime(String ctime) {
            this.ctime = ctime;
        }
    }
}
