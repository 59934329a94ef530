/*
 * Connects WithdrawALiPayActivity's annotated fields and its click handler to the views in its
 * layout, and undoes that link in unbind. The one-argument constructor searches from the window's
 * decor view, so the content view must already be set when it runs. Both the money view and
 * btn_bind forward clicks to onViewClicked, which tells them apart by view id.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class WithdrawALiPayActivity_ViewBinding implements Unbinder {
  private WithdrawALiPayActivity target;

  private View moneyView;

  private View btnBindView;

  @UiThread
  public WithdrawALiPayActivity_ViewBinding(WithdrawALiPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawALiPayActivity_ViewBinding(final WithdrawALiPayActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source tree or the view is of another type,
    // so a layout change shows up here instead of as a null field later.
    target.mEdPayname = Utils.findRequiredViewAsType(source, R.id.ed_payname, "field 'mEdPayname'", EditText.class);
    target.mEdUsername = Utils.findRequiredViewAsType(source, R.id.ed_username, "field 'mEdUsername'", EditText.class);
    target.mEdMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'mEdMoney'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.money, "field 'mMoney' and method 'onViewClicked'");
    target.mMoney = Utils.castView(view, R.id.money, "field 'mMoney'", TextView.class);
    moneyView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, which keeps a double
    // tap from reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.onViewClicked(view1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onViewClicked'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.onViewClicked(view1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawALiPayActivity target = this.target;
    // A second unbind throws instead of passing silently; the two views are kept only so their
    // listeners can be cleared here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdPayname = null;
    target.mEdUsername = null;
    target.mEdMoney = null;
    target.mMoney = null;

    moneyView.setOnClickListener(null);
    moneyView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
