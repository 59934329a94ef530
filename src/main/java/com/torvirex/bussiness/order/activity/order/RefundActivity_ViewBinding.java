/*
 * Binds RefundActivity's two fields to views in its layout through ButterKnife and sends taps on
 * the refund row to onViewClicked through a debouncing listener. unbind undoes the field binding
 * and the listener. Each binding serves one target and can be cleared only once.
 */
package com.torvirex.bussiness.order.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class RefundActivity_ViewBinding implements Unbinder {
  private RefundActivity target;

  private View llRefundView;

  @UiThread
  public RefundActivity_ViewBinding(RefundActivity target) {
    // Uses the window's decor view as the root for finding the views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundActivity_ViewBinding(final RefundActivity target, View source) {
    this.target = target;

    View view;
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
    // The lookup fails when the layout lacks the view, and the message names both the field and
    // the method that depend on it.
    view = Utils.findRequiredView(source, R.id.ll_refund, "field 'll_refund' and method 'onViewClicked'");
    target.ll_refund = Utils.castView(view, R.id.ll_refund, "field 'll_refund'", LinearLayout.class);
    // Kept so that unbind can later remove the click listener from the same view.
    llRefundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    final RefundActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_content = null;
    target.ll_refund = null;

    llRefundView.setOnClickListener(null);
    llRefundView = null;
  }
}
