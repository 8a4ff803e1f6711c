package com.mrxmgd.baselib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mrxmgd.baselib.R;

/**
 * Stand-in for the base library's CustomAlertDialog: a confirm dialog with a message, a cancel
 * button that dismisses it and an enter button (id tv_enter) that the caller wires.
 */
public class CustomAlertDialog {
    private final Activity activity;

    public CustomAlertDialog(Activity activity) {
        this.activity = activity;
    }

    public Dialog showDialog(String message, String cancelText, String enterText, boolean cancelable) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.baselib_dialog_alert);
        dialog.setCancelable(cancelable);
        ((TextView) dialog.findViewById(R.id.baselib_tv_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.tv_enter)).setText(enterText);
        TextView cancel = dialog.findViewById(R.id.baselib_tv_cancel);
        cancel.setText(cancelText);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
