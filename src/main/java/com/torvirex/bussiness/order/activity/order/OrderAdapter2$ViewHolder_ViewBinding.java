/*
 * Sets the twelve view fields of an OrderAdapter2.ViewHolder by looking up each resource id inside
 * the row view, and clears them on unbind. findRequiredViewAsType casts each view found to the
 * field's type. It throws if an id is absent or the view has a different type, and the quoted
 * field name appears in that error. unbind may run only once: the holder reference is cleared
 * first, so a second call throws IllegalStateException.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class OrderAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private OrderAdapter2.ViewHolder target;

  /**
   * Every id below must exist inside source, the row view passed to ButterKnife.bind, because each
   * lookup searches only within it.
   */
  @UiThread
  public OrderAdapter2$ViewHolder_ViewBinding(OrderAdapter2.ViewHolder target, View source) {
    this.target = target;

    // The quoted text such as "field 'item_layout'" is used only to build the error message when
    // the lookup fails.
    target.item_layout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'item_layout'", RelativeLayout.class);
    target.item_com_img = Utils.findRequiredViewAsType(source, R.id.item_com_img, "field 'item_com_img'", ImageView.class);
    target.item_order_state = Utils.findRequiredViewAsType(source, R.id.item_order_state, "field 'item_order_state'", TextView.class);
    target.adapter_tv_name = Utils.findRequiredViewAsType(source, R.id.adapter_tv_name, "field 'adapter_tv_name'", TextView.class);
    target.small_name = Utils.findRequiredViewAsType(source, R.id.small_name, "field 'small_name'", TextView.class);
    target.adapter_tv_price = Utils.findRequiredViewAsType(source, R.id.adapter_tv_price, "field 'adapter_tv_price'", TextView.class);
    target.adapter_tv_number = Utils.findRequiredViewAsType(source, R.id.adapter_tv_number, "field 'adapter_tv_number'", TextView.class);
    target.adapter_tv_order_time = Utils.findRequiredViewAsType(source, R.id.adapter_tv_order_time, "field 'adapter_tv_order_time'", TextView.class);
    target.order_id = Utils.findRequiredViewAsType(source, R.id.order_id, "field 'order_id'", TextView.class);
    target.order_number = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'order_number'", TextView.class);
    target.publish_good = Utils.findRequiredViewAsType(source, R.id.publish_good, "field 'publish_good'", TextView.class);
    target.tv_print = Utils.findRequiredViewAsType(source, R.id.tv_print, "field 'tv_print'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderAdapter2.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the check above.
    this.target = null;

    // Dropping the holder's view references means code that still uses these fields after unbind
    // meets null, not detached views.
    target.item_layout = null;
    target.item_com_img = null;
    target.item_order_state = null;
    target.adapter_tv_name = null;
    target.small_name = null;
    target.adapter_tv_price = null;
    target.adapter_tv_number = null;
    target.adapter_tv_order_time = null;
    target.order_id = null;
    target.order_number = null;
    target.publish_good = null;
    target.tv_print = null;
  }
}
