/*
 * Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served by any registry): told by a
 * BaseItemDraggableAdapter when a drag starts, moves a row and ends. Positions are data positions.
 */
package com.chad.library.adapter.base.listener;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
