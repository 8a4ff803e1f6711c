package com.ixrelin.brc.dialog;

import android.content.Context;

/**
 * Built by its caller but never shown: the constructor alone.
 */
public class ChangeDialog {

    public ChangeDialog(Context context) {
    }
}
