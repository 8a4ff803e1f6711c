package com.github.jdsjlzx.interfaces;

import android.view.View;

/**
 * Stand-in for the LRecyclerView library's OnItemClickListener: a row click with the row's
 * position in the wrapped adapter.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
