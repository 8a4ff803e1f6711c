package com.ixrelin.brc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrelin.brc.R;

/**
 * Draw result: the caller sets iv_lucky's background and tv_lucky's text. Closed by tv_close.
 */
public class LuckyDialog {
    private Context mContext;

    public LuckyDialog(Context context) {
        mContext = context;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.selectorDialog);
        dialog.setContentView(R.layout.dialog_lucky);
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
        return dialog;
    }
}
