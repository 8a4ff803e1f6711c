package com.ixrelin.brc.dialog;

import android.app.Activity;

/**
 * Built by its caller but never shown: the constructor alone.
 */
public class QrCodeDialog {

    public QrCodeDialog(Activity context) {
    }
}
