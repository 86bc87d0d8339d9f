/*
 * Holds a status code and a list of entries, each with three text fields and a list of empty
 * childBean objects.
 */
package com.brarotia.zhilincommunity.activity.frament.shop.shopbean;

import java.util.List;

//店铺活动
public class Act_shop_huodong_bean {

    private int status;
    private List<DataBean> data;

    public  class DataBean {

        String isname;
        String name;
        String themeid;
        private List<childBean> child;

        public  class childBean {
        }
    }
}
