package com.brarotia.zhilincommunity.utils;

/**
 * Reads numbers from the strings the server sends; empty or malformed text counts as 0.
 */
public class NumUtils {

    private NumUtils() {
    }

    public static int getInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return (int) getDouble(s);
        }
    }

    public static double getDouble(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
