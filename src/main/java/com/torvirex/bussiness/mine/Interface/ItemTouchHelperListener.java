/*
 * Callbacks for list drag and swipe gestures: moving one holder onto another, dismissing,
 * selecting and clearing a holder.
 */
package com.torvirex.bussiness.mine.Interface;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHelperListener {
    void onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder);

    void onItemDissmiss(RecyclerView.ViewHolder srcHolder);

    void onItemClear(RecyclerView.ViewHolder srcHolder);

    void onItemSelect(RecyclerView.ViewHolder srcHolder);
}
