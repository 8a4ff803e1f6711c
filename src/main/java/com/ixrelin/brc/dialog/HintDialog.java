package com.ixrelin.brc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrelin.brc.R;

/**
 * Says the feature is not open yet. Closed by tv_close.
 */
public class HintDialog {
    private Context mContext;

    public HintDialog(Context context) {
        mContext = context;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.selectorDialog);
        dialog.setContentView(R.layout.dialog_hint);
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
