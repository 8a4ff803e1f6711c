package com.ixrelin.brc.dialog;

import android.content.Context;

import com.ixrelin.brc.R;

/**
 * Says the feature is not open yet. Closed by tv_close.
 */
public class HintDialog extends BaseDialog {

    public HintDialog(Context context) {
        super(context, R.layout.dialog_hint);
    }
}
