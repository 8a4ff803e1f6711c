package com.ixrelin.brc.dialog;

import android.content.Context;

import com.ixrelin.brc.R;

/**
 * Says the connection failed; the screens show it after a failed request. Closed by tv_close.
 */
public class NetworkProblemDialog extends BaseDialog {

    public NetworkProblemDialog(Context context) {
        super(context, R.layout.dialog_network_problem);
    }
}
