/*
 * Shows a dialog built from one fixed layout holding a message view and two clickable text
 * buttons. The constructor inflates that layout and installs it, the getters hand the views to
 * callers to fill in, and the two listener setters attach click handlers to the buttons. This
 * class's own setContentView overrides do nothing, so callers cannot replace the layout.
 */
package com.brarotia.zhilincommunity.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brarotia.zhilincommunity.R;

public class Dialog_cancel_ok extends Dialog {

    /**
     * title is the message view, txt_btn the confirm button and txt_qx the cancel button; all
     * three are found once, in setCustomDialog, during construction.
     */
    private TextView title,txt_btn,txt_qx;

    public Dialog_cancel_ok(Context context)
    {
        super(context, R.style.alert_dialog);
        setCustomDialog();
    }


    private void setCustomDialog()
    {
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cancel_ok, null);
        title = (TextView) mView.findViewById(R.id.content_edi);
        txt_btn = (TextView) mView.findViewById(R.id.queding);
        txt_qx  = (TextView) mView.findViewById(R.id.qx);
        // Goes through super because this class's own setContentView overrides discard their
        // argument.
        super.setContentView(mView);
    }
    public View getText()
    {
        return title;
    }
    public View getTextbtn()
    {
        return txt_btn;
    }
    public View getTextbtn2()
    {
        return txt_qx;
    }
    public void setOnPositiveListener(View.OnClickListener listener)
    {
        txt_btn.setOnClickListener(listener);
    }
    /**
     * Overloads Dialog.setOnCancelListener with a View.OnClickListener, so it fires on a click of
     * the cancel text, not on the dialog's own cancel event.
     */
    public void setOnCancelListener(View.OnClickListener listener)
    {
        txt_qx.setOnClickListener(listener);
    }
    /**
     * These empty overrides ignore any content passed in, keeping the layout installed by
     * setCustomDialog.
     */
    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
    }
    @Override
    public void setContentView(View view) {
    }
    @Override
    public void setContentView(int layoutResID) {
    }

}
