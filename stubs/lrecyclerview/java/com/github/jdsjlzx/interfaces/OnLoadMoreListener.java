package com.github.jdsjlzx.interfaces;

/**
 * Stand-in for the LRecyclerView library's OnLoadMoreListener.
 */
public interface OnLoadMoreListener {
    void onLoadMore();
}
