package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * One page of flea-market posts of a category or of the user (codes 55 and 52).
 */
public class TSWodefabuBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** A post as on the market home, with its review status ("0" while it is reviewed). */
    public static class DataBean extends TiaosaoshichangBean.DataBean.LstBean {
        private String status;

        public String getStatus() {
            return status;
        }

        public static class PlBean extends TiaosaoshichangBean.DataBean.LstBean.PlBean {
        }
    }
}
