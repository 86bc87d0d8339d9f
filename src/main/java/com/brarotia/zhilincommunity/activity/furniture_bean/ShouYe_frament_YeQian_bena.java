package com.brarotia.zhilincommunity.activity.furniture_bean;

import java.util.List;

/**
 * The tab strip of a VIP shop home (code 200 sortlist): one entry per top category.
 */
public class ShouYe_frament_YeQian_bena {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
