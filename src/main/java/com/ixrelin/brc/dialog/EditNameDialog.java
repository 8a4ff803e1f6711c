package com.ixrelin.brc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrelin.brc.R;

/**
 * Nickname editor: et_name, and tv_enter which the caller wires. tv_cancel closes it.
 */
public class EditNameDialog {
    private Context mContext;

    public EditNameDialog(Activity context) {
        mContext = context;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.selectorDialog);
        dialog.setContentView(R.layout.dialog_edit_name);
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
