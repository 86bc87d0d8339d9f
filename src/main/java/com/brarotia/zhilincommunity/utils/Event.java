package com.brarotia.zhilincommunity.utils;

/**
 * The EventBus message: msg names what happened; mOrder and mType carry its values (an id and a
 * type, a position, or a flag) as the poster and the subscribers agree.
 */
public class Event {
    private String mMsg;
    private String mOrder;
    private String mType;

    public Event(String msg) {
        mMsg = msg;
    }

    public Event(String msg, String order) {
        mMsg = msg;
        mOrder = order;
    }

    public Event(String msg, String order, String type) {
        mMsg = msg;
        mOrder = order;
        mType = type;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getmOrder() {
        return mOrder;
    }

    public String getmType() {
        return mType;
    }
}
