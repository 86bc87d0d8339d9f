package com.brarotia.zhilincommunity.bean;

/**
 * Has no fields or methods, so an instance holds no data.
 */
public class IconBean {
}
