package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's OnRefreshListener.
 */
public interface OnRefreshListener {
    void onRefresh();
}
