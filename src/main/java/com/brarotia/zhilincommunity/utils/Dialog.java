/*
 * Static helpers that show a confirm dialog with fixed confirm and cancel labels, and short toasts
 * in either the default position or the screen center.
 */
package com.brarotia.zhilincommunity.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.Toast;

public class Dialog {

    /**
     * Gate for both toast helpers; nothing in this class changes it, so it stays true.
     */
    private static boolean canShowToast = true;

    public static void showBuilder(String content,
                                   DialogInterface.OnClickListener onPositiveListener, DialogInterface.OnClickListener onNegativeListener,
                                   boolean isCancel, Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setMessage(content);
        builder.setCancelable(isCancel);
        builder.setPositiveButton("确定", onPositiveListener);
        // With a null negative listener the dialog shows only the confirm button.
        if (onNegativeListener != null) {
            builder.setNegativeButton("取消", onNegativeListener);
        }
        AlertDialog dialog = builder.create();
        // isCancel governs both back-key cancel and outside-touch dismissal; the builder's setting
        // is repeated on the created dialog.
        dialog.setCancelable(isCancel);
        dialog.setCanceledOnTouchOutside(isCancel);
        dialog.show();
    }

    public static void toast(String content, Context context) {
        if (canShowToast) {
            Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
        }
    }
    public static void toastCenter(String content, Context context) {
        if (canShowToast) {
            Toast toast= Toast.makeText(context, content, Toast.LENGTH_SHORT);
            // Centered with zero x and y offsets.
            toast.setGravity(Gravity.CENTER,0,0);
            toast.show();
        }
    }

}
