package com.brarotia.zhilincommunity.utils;

/**
 * The app's name for the library's CommonUtil (screen changes, setMargins); one class under two
 * names.
 */
public class CommonUtil extends zuo.biao.library.util.CommonUtil {
}
