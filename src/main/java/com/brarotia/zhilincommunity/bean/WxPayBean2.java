package com.brarotia.zhilincommunity.bean;

/**
 * The WeChat Pay order of a parcel ("down_order"): the same signed fields as WxPayBean.
 */
public class WxPayBean2 extends WxPayBean {
}
