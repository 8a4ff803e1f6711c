package com.ixrelin.brc.dialog;

import android.app.Activity;

import com.ixrelin.brc.R;

/**
 * Avatar source picker: tv_photo_album, which the caller wires. tv_close closes it.
 */
public class HeadPortraitDialog extends BaseDialog {

    public HeadPortraitDialog(Activity context) {
        super(context, R.layout.dialog_head_portrait);
    }
}
