package com.ixrelin.brc.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.ixrelin.brc.R;

/**
 * Invite QR code: the caller puts the image into iv_url. Closed by tv_close.
 */
public class QrCodeDialog2 {
    private Context mContext;

    public QrCodeDialog2(Activity context) {
        mContext = context;
    }

    public Dialog showDialog() {
        final Dialog dialog = new Dialog(mContext, R.style.selectorDialog);
        dialog.setContentView(R.layout.dialog_qrcode);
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
