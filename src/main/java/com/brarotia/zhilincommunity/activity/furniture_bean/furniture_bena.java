package com.brarotia.zhilincommunity.activity.furniture_bean;

/**
 * One row type of the furniture home list (0, 1, 2).
 */
public class furniture_bena {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
