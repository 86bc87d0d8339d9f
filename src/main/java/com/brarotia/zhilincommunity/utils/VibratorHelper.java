/*
 * Gets the vibrator service from the given activity and runs it once for the requested number of
 * milliseconds.
 */
package com.brarotia.zhilincommunity.utils;

import android.app.Activity;
import android.app.Service;
import android.os.Vibrator;

/** Vibrates the device. */
public class VibratorHelper {

    private VibratorHelper() {
    }

    public static void Vibrate(Activity activity, long milliseconds) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Service.VIBRATOR_SERVICE);
        // Vibrating is skipped when the activity returns no vibrator service.
        if (vibrator != null) {
            vibrator.vibrate(milliseconds);
        }
    }
}
