package com.ixrelin.brc.dialog;

import android.app.Activity;

import com.ixrelin.brc.R;

/**
 * Nickname editor: et_name, and tv_enter which the caller wires. tv_close closes it.
 */
public class EditNameDialog extends BaseDialog {

    public EditNameDialog(Activity context) {
        super(context, R.layout.dialog_edit_name);
    }
}
