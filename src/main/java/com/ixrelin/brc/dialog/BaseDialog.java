package com.ixrelin.brc.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrelin.brc.R;

/**
 * The dialogs' one shape: showDialog() shows its layout in a selectorDialog, closed by tv_close,
 * and returns it for the caller to fill and wire.
 */
public class BaseDialog {
    private Context mContext;
    private int layoutId;

    BaseDialog(Context context, int layoutId) {
        mContext = context;
        this.layoutId = layoutId;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.selectorDialog);
        dialog.setContentView(layoutId);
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
