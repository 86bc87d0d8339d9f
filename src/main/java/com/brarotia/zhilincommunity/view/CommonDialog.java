package com.brarotia.zhilincommunity.view;

import android.app.Dialog;
import android.content.Context;

/**
 * Plain dialog; Yaofuli keeps a field of this type.
 */
public class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }
}
