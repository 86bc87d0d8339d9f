package com.brarotia.zhilincommunity.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.brarotia.zhilincommunity.R;

/**
 * Comment box at the bottom of the screen: an input with the given hint and a send button. Send
 * refuses blank text with a toast and otherwise hands the text to the SendBackListener; the dialog
 * stays open until the caller dismisses it after the server has taken the comment. A box the system
 * re-creates (rotation, restored process) has no listener, so it closes itself at once.
 */
public class KeyMapDailog extends DialogFragment {

    public interface SendBackListener {
        void sendBack(String inputText);
    }

    private final String hintText;
    private final SendBackListener sendBackListener;

    public KeyMapDailog(String hintText, SendBackListener sendBackListener) {
        this.hintText = hintText;
        this.sendBackListener = sendBackListener;
    }

    public KeyMapDailog() {
        this(null, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (sendBackListener == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.KeyMapDialog);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_keymap, null);
        final EditText input = (EditText) view.findViewById(R.id.keymap_input);
        TextView send = (TextView) view.findViewById(R.id.keymap_send);
        input.setHint(hintText);
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String text = input.getText().toString();
                if (text.trim().length() == 0) {
                    Toast.makeText(getActivity(), R.string.keymap_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                sendBackListener.sendBack(text);
            }
        });
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        input.requestFocus();
        return dialog;
    }
}
