package com.ixrelin.brc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrelin.brc.R;

/**
 * Avatar source picker: tv_photo_album, which the caller wires. tv_cancel closes it.
 */
public class HeadPortraitDialog {
    private Context mContext;

    public HeadPortraitDialog(Activity context) {
        mContext = context;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.selectorDialog);
        dialog.setContentView(R.layout.dialog_head_portrait);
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
