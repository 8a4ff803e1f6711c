package com.mrxmgd.baselib.util;

import android.content.Context;
import android.graphics.Color;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * Stand-in for the base library's LRecyclerViewUtils: gives a list its refresh and load-more
 * hints and returns the same list.
 */
public class LRecyclerViewUtils {

    public static LRecyclerView setStyle(Context context, LRecyclerView recyclerView) {
        recyclerView.setHints("正在刷新...", "加载中...", "没有更多了", Color.GRAY,
                DensityUtils.sp2px(context, 14), DensityUtils.dip2px(context, 40));
        return recyclerView;
    }
}
