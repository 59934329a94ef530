/*
 * Callback for a click inside a list row, giving the clicked view and the row's adapter position.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;

public interface ItemClick {
    void onItemClick(View view, int position);
}
