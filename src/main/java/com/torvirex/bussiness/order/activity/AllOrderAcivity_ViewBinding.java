/*
 * Looks up the order list and refresh layout views by id and assigns them to the activity's
 * fields. The lookup fails if either view is missing or has the wrong type. unbind nulls both
 * fields and may run only once per binding.
 */
package com.torvirex.bussiness.order.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllOrderAcivity_ViewBinding implements Unbinder {
  private AllOrderAcivity target;

  @UiThread
  public AllOrderAcivity_ViewBinding(AllOrderAcivity target) {
    // Without an explicit root, the views are searched for under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AllOrderAcivity_ViewBinding(AllOrderAcivity target, View source) {
    this.target = target;

    target.order_recycler = Utils.findRequiredViewAsType(source, R.id.order_recycler, "field 'order_recycler'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderAcivity target = this.target;
    // target is set to null on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.order_recycler = null;
    target.smartLayout = null;
  }
}
