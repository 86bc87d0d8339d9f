package com.brarotia.zhilincommunity.bean;

/**
 * A label shown in a flow layout, with the colour it is drawn in.
 */
public class TagBean {
    private String name;
    private String colorStr;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getColorStr() {
        return colorStr;
    }

    public void setColorStr(String colorStr) {
        this.colorStr = colorStr;
    }
}
