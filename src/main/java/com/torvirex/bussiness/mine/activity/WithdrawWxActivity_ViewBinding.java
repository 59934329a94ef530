/*
 * Binds WithdrawWxActivity's amount field and balance view, and routes clicks on the balance view
 * and btn_bind to onClick; unbind clears both fields and both listeners. The one-argument
 * constructor searches from the decor view, so the content view must be set before binding.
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

public class WithdrawWxActivity_ViewBinding implements Unbinder {
  private WithdrawWxActivity target;

  private View moneyView;

  private View btnBindView;

  @UiThread
  public WithdrawWxActivity_ViewBinding(WithdrawWxActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawWxActivity_ViewBinding(final WithdrawWxActivity target, View source) {
    this.target = target;

    target.mEdMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'mEdMoney'", EditText.class);
    View view;
    // The money view is looked up untyped first because it serves as both a field and a click
    // source, and is then cast to TextView for the field.
    view = Utils.findRequiredView(source, R.id.money, "field 'mMoney' and method 'onClick'");
    target.mMoney = Utils.castView(view, R.id.money, "field 'mMoney'", TextView.class);
    moneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.onClick(view1);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bind, "method 'onClick'");
    btnBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.onClick(view1);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawWxActivity target = this.target;
    // Calling unbind twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdMoney = null;
    target.mMoney = null;

    moneyView.setOnClickListener(null);
    moneyView = null;
    btnBindView.setOnClickListener(null);
    btnBindView = null;
  }
}
