package com.brarotia.zhilincommunity.bean;

/**
 * One neighbour post in detail (neighbor_info): a feed post with its share url.
 */
public class Neighbor_Info_bean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean extends New_neighbours_fragment_bean.dataBean.lstBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
