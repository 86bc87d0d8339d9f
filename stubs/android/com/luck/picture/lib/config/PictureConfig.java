// Stand-in for com.luck.picture.lib.config.PictureConfig (PictureSelector 2.x): request code and selection mode.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int MULTIPLE = 2;
    public static final int CHOOSE_REQUEST = 188;

    private PictureConfig() {
    }
}
