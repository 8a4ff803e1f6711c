package com.ixrelin.brc.dialog;

import android.app.Activity;

import com.ixrelin.brc.R;

/**
 * Invite QR code: the caller puts the image into iv_url. Closed by tv_close.
 */
public class QrCodeDialog2 extends BaseDialog {

    public QrCodeDialog2(Activity context) {
        super(context, R.layout.dialog_qrcode);
    }
}
