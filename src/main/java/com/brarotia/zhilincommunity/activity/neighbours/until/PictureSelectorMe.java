package com.brarotia.zhilincommunity.activity.neighbours.until;

import android.app.Activity;

import com.luck.picture.lib.PictureSelectionModel;

/**
 * The app's entry to the picture picker: create(activity).openGallery(kind) starts the chain of
 * PictureSelector's selection model, whose forResult opens the picker.
 */
public final class PictureSelectorMe {
    private final Activity activity;

    private PictureSelectorMe(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelectorMe create(Activity activity) {
        return new PictureSelectorMe(activity);
    }

    /** kind: PictureMimeType.ofImage() and the like. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity, mimeType);
    }
}
