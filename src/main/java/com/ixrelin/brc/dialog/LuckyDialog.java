package com.ixrelin.brc.dialog;

import android.content.Context;

import com.ixrelin.brc.R;

/**
 * Draw result: the caller sets iv_lucky's background and tv_lucky's text. Closed by tv_close.
 */
public class LuckyDialog extends BaseDialog {

    public LuckyDialog(Context context) {
        super(context, R.layout.dialog_lucky);
    }
}
