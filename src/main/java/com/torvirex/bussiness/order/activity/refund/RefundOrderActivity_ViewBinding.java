/*
 * Binds the refund-order screen's views to fields of a RefundOrderActivity and sends clicks on the
 * agree and refuse buttons to its onViewClicked method. The constructor finds each id in a source
 * view and stores it on the target; a missing required view makes the lookup throw. unbind
 * reverses this by clearing every bound field and removing the two click listeners. Between those
 * calls the binding keeps the target and the two clickable views, and unbind may run only once.
 */
package com.torvirex.bussiness.order.activity.refund;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class RefundOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private RefundOrderActivity target;

  /**
   * Kept so unbind can remove the listener from the agree button without another lookup.
   */
  private View confirmAgreeView;

  private View confirmRefuseView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must be set
   * before this runs.
   */
  @UiThread
  public RefundOrderActivity_ViewBinding(RefundOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundOrderActivity_ViewBinding(final RefundOrderActivity target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.refund_cause_layout = Utils.findRequiredViewAsType(source, R.id.refund_cause_layout, "field 'refund_cause_layout'", ConstraintLayout.class);
    target.refund_content_layout = Utils.findRequiredViewAsType(source, R.id.refund_content_layout, "field 'refund_content_layout'", ConstraintLayout.class);
    target.refund_describe_layout = Utils.findRequiredViewAsType(source, R.id.refund_describe_layout, "field 'refund_describe_layout'", ConstraintLayout.class);
    target.commodity_recycler = Utils.findRequiredViewAsType(source, R.id.commodity_recycler, "field 'commodity_recycler'", RecyclerView.class);
    View view;
    // Bound in two steps so the raw view can both be cast into the field and get a click listener.
    // The extra text in the message only names the field and method if the lookup fails.
    view = Utils.findRequiredView(source, R.id.confirm_agree, "field 'confirm_agree' and method 'onViewClicked'");
    target.confirm_agree = Utils.castView(view, R.id.confirm_agree, "field 'confirm_agree'", TextView.class);
    confirmAgreeView = view;
    // The debouncing listener passes only the first of a quick series of taps to onViewClicked, so
    // one press does not act twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the agree button; both buttons call the same onViewClicked, which must tell
    // them apart by the clicked view.
    view = Utils.findRequiredView(source, R.id.confirm_refuse, "field 'confirm_refuse' and method 'onViewClicked'");
    target.confirm_refuse = Utils.castView(view, R.id.confirm_refuse, "field 'confirm_refuse'", TextView.class);
    confirmRefuseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.return_tv = Utils.findRequiredViewAsType(source, R.id.return_tv, "field 'return_tv'", TextView.class);
    target.refund_message = Utils.findRequiredViewAsType(source, R.id.refund_message, "field 'refund_message'", TextView.class);
    target.order_state_describe = Utils.findRequiredViewAsType(source, R.id.order_state_describe, "field 'order_state_describe'", TextView.class);
    target.order_state = Utils.findRequiredViewAsType(source, R.id.order_state, "field 'order_state'", TextView.class);
    target.store_name = Utils.findRequiredViewAsType(source, R.id.store_name, "field 'store_name'", TextView.class);
    target.store_publicity = Utils.findRequiredViewAsType(source, R.id.store_publicity, "field 'store_publicity'", TextView.class);
    target.refund_price = Utils.findRequiredViewAsType(source, R.id.refund_price, "field 'refund_price'", TextView.class);
    target.item_oc_img = Utils.findRequiredViewAsType(source, R.id.item_oc_img, "field 'item_oc_img'", ImageView.class);
    target.item_oc_name = Utils.findRequiredViewAsType(source, R.id.item_oc_name, "field 'item_oc_name'", TextView.class);
    target.item_oc_describe = Utils.findRequiredViewAsType(source, R.id.item_oc_describe, "field 'item_oc_describe'", TextView.class);
    target.item_oc_price = Utils.findRequiredViewAsType(source, R.id.item_oc_price, "field 'item_oc_price'", TextView.class);
    target.item_oc_num = Utils.findRequiredViewAsType(source, R.id.item_oc_num, "field 'item_oc_num'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing things again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding holds no reference to the activity after unbind.
    this.target = null;

    target.ll_back = null;
    target.tv_title = null;
    target.refund_cause_layout = null;
    target.refund_content_layout = null;
    target.refund_describe_layout = null;
    target.commodity_recycler = null;
    target.confirm_agree = null;
    target.confirm_refuse = null;
    target.return_tv = null;
    target.refund_message = null;
    target.order_state_describe = null;
    target.order_state = null;
    target.store_name = null;
    target.store_publicity = null;
    target.refund_price = null;
    target.item_oc_img = null;
    target.item_oc_name = null;
    target.item_oc_describe = null;
    target.item_oc_price = null;
    target.item_oc_num = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reach the activity.
    confirmAgreeView.setOnClickListener(null);
    confirmAgreeView = null;
    confirmRefuseView.setOnClickListener(null);
    confirmRefuseView = null;
  }
}
