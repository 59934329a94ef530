/*
 * Sets the five view fields of an OrderDetailAdapter2.ViewHolder by resource id from the row view,
 * and sets them back to null on unbind. A missing id or a view of the wrong type makes
 * findRequiredViewAsType throw with the quoted field name. A second unbind throws
 * IllegalStateException because target has already been cleared.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class OrderDetailAdapter2$ViewHolder_ViewBinding implements Unbinder {
  private OrderDetailAdapter2.ViewHolder target;

  @UiThread
  public OrderDetailAdapter2$ViewHolder_ViewBinding(OrderDetailAdapter2.ViewHolder target,
      View source) {
    // Keeping the holder lets unbind clear the same fields later.
    this.target = target;

    target.itemOcImg = Utils.findRequiredViewAsType(source, R.id.item_oc_img, "field 'itemOcImg'", ImageView.class);
    target.itemOcName = Utils.findRequiredViewAsType(source, R.id.item_oc_name, "field 'itemOcName'", TextView.class);
    target.itemOcDescribe = Utils.findRequiredViewAsType(source, R.id.item_oc_describe, "field 'itemOcDescribe'", TextView.class);
    target.itemOcNum = Utils.findRequiredViewAsType(source, R.id.item_oc_num, "field 'itemOcNum'", TextView.class);
    target.itemOcPrice = Utils.findRequiredViewAsType(source, R.id.item_oc_price, "field 'itemOcPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailAdapter2.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated unbind is caught by the check above.
    this.target = null;

    target.itemOcImg = null;
    target.itemOcName = null;
    target.itemOcDescribe = null;
    target.itemOcNum = null;
    target.itemOcPrice = null;
  }
}
