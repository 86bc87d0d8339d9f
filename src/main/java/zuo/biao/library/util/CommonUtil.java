package zuo.biao.library.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Screen changes and layout helpers shared by the app's screens.
 */
public class CommonUtil {

    public static void toActivity(Activity context, Intent intent) {
        toActivity(context, intent, true);
    }

    public static void toActivity(Activity context, Intent intent, boolean showAnimation) {
        toActivity(context, intent, -1, showAnimation);
    }

    public static void toActivity(Activity context, Intent intent, int requestCode) {
        toActivity(context, intent, requestCode, true);
    }

    /** Starts intent; for a result when requestCode >= 0; slides the new screen in when showAnimation. */
    public static void toActivity(Activity context, Intent intent, int requestCode, boolean showAnimation) {
        if (context == null || intent == null) {
            return;
        }
        if (requestCode < 0) {
            context.startActivity(intent);
        } else {
            context.startActivityForResult(intent, requestCode);
        }
        if (showAnimation) {
            context.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.fade_out);
        }
    }

    /** Sets the margins (px) of v when its parent lays it out with margins. */
    public static void setMargins(View v, int left, int top, int right, int bottom) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(left, top, right, bottom);
            v.requestLayout();
        }
    }
}
