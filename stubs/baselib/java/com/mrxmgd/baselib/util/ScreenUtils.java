package com.mrxmgd.baselib.util;

import android.content.Context;

/**
 * Stand-in for the base library's ScreenUtils: the screen width in pixels.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
