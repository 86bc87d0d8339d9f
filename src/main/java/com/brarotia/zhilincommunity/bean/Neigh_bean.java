/*
 * A mutable record of a type code, a name and a text. type is an int, so it reads 0 when never
 * set, while name and text read null.
 */
package com.brarotia.zhilincommunity.bean;

public class Neigh_bean {
    private int type;
    private String name;
    private String text;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
