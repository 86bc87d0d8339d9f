package com.brarotia.zhilincommunity.view.goods_info_dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

/**
 * Message dialog with one button; callers fill the message and button text through the returned
 * views and attach the button's click listener.
 */
public class CustomDialog extends Dialog {

    private TextView title;
    private TextView btn;

    public CustomDialog(Context context) {
        super(context, R.style.CustomDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_custom, null);
        title = (TextView) view.findViewById(R.id.custom_dialog_title);
        btn = (TextView) view.findViewById(R.id.custom_dialog_btn);
        setContentView(view);
    }

    public View getText() {
        return title;
    }

    public View getTextbtn() {
        return btn;
    }

    public void setOnPositiveListener(View.OnClickListener listener) {
        btn.setOnClickListener(listener);
    }
}
