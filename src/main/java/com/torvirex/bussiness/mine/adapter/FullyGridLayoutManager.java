/*
 * Adds nothing to GridLayoutManager: the constructor passes its arguments straight through.
 */
package com.torvirex.bussiness.mine.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Grid layout manager for a grid inside a scrolling page; RecyclerView's wrap_content measuring
 * already lays out every row there.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns for a vertical grid and the number of rows for a
     * horizontal one.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
