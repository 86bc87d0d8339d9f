// Stand-in for com.youth.banner.BannerConfig (banner 1.x): indicator gravity values.
package com.youth.banner;

public class BannerConfig {
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
