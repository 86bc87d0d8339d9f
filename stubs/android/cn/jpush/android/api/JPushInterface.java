// Stand-in for cn.jpush.android.api.JPushInterface: no push service, so no registration and no notifications.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    /** Empty: the device is not registered with a push service. */
    public static String getRegistrationID(Context context) {
        return "";
    }

    public static void clearLocalNotifications(Context context) {
    }

    public static void clearAllNotifications(Context context) {
    }
}
