package com.brarotia.zhilincommunity.bean;

import java.util.List;

/**
 * Saved sender or recipient addresses (get_receiving, get_recipient).
 */
public class Express_user_info {
    private boolean success;
    private String message;
    private List<dataBean> data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public List<dataBean> getData() {
        return data;
    }

    /** The same address as the one handed back to Express_index. */
    public static class dataBean extends Tojson_Delivery {
    }
}
