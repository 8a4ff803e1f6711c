package com.mrxmgd.baselib.util;

import android.content.Context;
import android.graphics.Paint;

/**
 * Stand-in for the base library's TextUtils: the width a text takes at a text size in pixels.
 */
public class TextUtils {

    public static float getTextWidth(Context context, String text, int textSizePx) {
        Paint paint = new Paint();
        paint.setTextSize(textSizePx);
        return paint.measureText(text);
    }
}
