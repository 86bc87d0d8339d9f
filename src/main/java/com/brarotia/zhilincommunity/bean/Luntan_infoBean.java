package com.brarotia.zhilincommunity.bean;

/**
 * One old forum post in detail (neighborinfo): the same fields as a forum list row.
 */
public class Luntan_infoBean {
    private LuntanFragmentBean.DataBean data;

    public LuntanFragmentBean.DataBean getData() {
        return data;
    }

    public void setData(LuntanFragmentBean.DataBean data) {
        this.data = data;
    }
}
