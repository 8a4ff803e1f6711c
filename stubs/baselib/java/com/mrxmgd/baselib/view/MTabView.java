package com.mrxmgd.baselib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the base library's MTabView: a bottom tab, icon over label, whose text and icon
 * turn blue while it is selected and grey otherwise.
 */
public class MTabView extends TextView {
    private static final ColorStateList COLORS = new ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{0xFF1E88E5, 0xFF999999});

    public MTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextColor(COLORS);
        setCompoundDrawableTintList(COLORS);
    }
}
