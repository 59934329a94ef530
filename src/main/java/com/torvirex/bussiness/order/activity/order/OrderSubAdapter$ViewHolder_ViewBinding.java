/*
 * Finds the item_button TextView inside an OrderSubAdapter row and assigns it to the holder,
 * throwing if the view is absent or not a TextView. unbind clears it once and throws
 * IllegalStateException on a second call.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class OrderSubAdapter$ViewHolder_ViewBinding implements Unbinder {
  private OrderSubAdapter.ViewHolder target;

  @UiThread
  public OrderSubAdapter$ViewHolder_ViewBinding(OrderSubAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemButton = Utils.findRequiredViewAsType(source, R.id.item_button, "field 'itemButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSubAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind fails at the check above.
    this.target = null;

    target.itemButton = null;
  }
}
