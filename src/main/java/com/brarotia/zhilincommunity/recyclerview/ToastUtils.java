package com.brarotia.zhilincommunity.recyclerview;

import android.widget.Toast;

/**
 * Short toasts through the context kept by Utils.
 */
public class ToastUtils {

    public static void showShortToast(String msg) {
        Toast.makeText(Utils.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
