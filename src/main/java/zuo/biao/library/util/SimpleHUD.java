/*
 * Keeps at most one Dialog in a static field: each show first dismisses the previous dialog, then
 * builds a new untitled one from R.layout.simplehud. A loading dialog stays until dismiss is
 * called, while an info message schedules dismissTask on the main-looper Handler. Every call
 * touches a Dialog, so callers run on the main thread.
 */
package zuo.biao.library.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import zuo.biao.library.R;

/**
 * The one floating HUD: a loading dialog with a spinner and text, or a short message that closes
 * by itself. Its text is in the TextView R.id.simplehud_message of the shown dialog.
 */
public class SimpleHUD {

    /**
     * An info message stays for 1.5 s.
     */
    private static final long INFO_MILLIS = 1500;

    private static Dialog dialog;
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single shared Runnable, so removeCallbacks in dismiss can cancel a pending auto-close.
     */
    private static final Runnable dismissTask = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public static void showLoadingMessage(Context context, String msg, boolean cancelable) {
        show(context, msg, true, cancelable);
    }

    public static void showInfoMessage(Context context, String msg) {
        if (show(context, msg, false, true)) {
            handler.postDelayed(dismissTask, INFO_MILLIS);
        }
    }

    public static void dismiss() {
        // Any scheduled auto-close is cancelled first, so an old timer cannot close a dialog shown
        // after it.
        handler.removeCallbacks(dismissTask);
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // the activity that showed it is already gone
            }
            // Cleared even when dismissing threw.
            dialog = null;
        }
    }

    private static boolean show(Context context, String msg, boolean loading, boolean cancelable) {
        dismiss();
        // A non-Activity context or a finishing Activity shows nothing and returns false, so no
        // timer is posted for it.
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return false;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.simplehud);
        ((TextView) dialog.findViewById(R.id.simplehud_message)).setText(msg);
        dialog.findViewById(R.id.simplehud_progress).setVisibility(loading ? View.VISIBLE : View.GONE);
        // cancelable governs Back only; a touch outside never closes the dialog.
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        return true;
    }
}
