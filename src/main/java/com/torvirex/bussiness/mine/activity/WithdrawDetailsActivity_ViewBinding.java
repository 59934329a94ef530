/*
 * Wires WithdrawDetailsActivity's ten annotated view fields to its layout and routes clicks from
 * service_money and tv_finish to onViewClicked, which branches on the view id. The one-argument
 * constructor searches from the window's decor view, so the content view must be set before
 * binding. unbind reverses every field assignment and removes both listeners, so the views keep no
 * reference back to the activity.
 */
package com.torvirex.bussiness.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class WithdrawDetailsActivity_ViewBinding implements Unbinder {
  private WithdrawDetailsActivity target;

  private View serviceMoneyView;

  private View tvFinishView;

  @UiThread
  public WithdrawDetailsActivity_ViewBinding(WithdrawDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawDetailsActivity_ViewBinding(final WithdrawDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, so a renamed or
    // retyped view in the layout fails at bind time, with the field name in the message.
    target.mRedLine1 = Utils.findRequiredViewAsType(source, R.id.red_line1, "field 'mRedLine1'", ImageView.class);
    target.mRedLine2 = Utils.findRequiredViewAsType(source, R.id.red_line2, "field 'mRedLine2'", ImageView.class);
    target.mTuikuanPic = Utils.findRequiredViewAsType(source, R.id.tuikuan_pic, "field 'mTuikuanPic'", TextView.class);
    target.mTuikuan = Utils.findRequiredViewAsType(source, R.id.tuikuan, "field 'mTuikuan'", TextView.class);
    target.mTime1 = Utils.findRequiredViewAsType(source, R.id.time1, "field 'mTime1'", TextView.class);
    target.mTime2 = Utils.findRequiredViewAsType(source, R.id.time2, "field 'mTime2'", TextView.class);
    target.mTime3 = Utils.findRequiredViewAsType(source, R.id.time3, "field 'mTime3'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.money, "field 'mMoney'", TextView.class);
    target.mType = Utils.findRequiredViewAsType(source, R.id.type, "field 'mType'", TextView.class);
    View view;
    // service_money is both stored in mServiceMoney and given a listener, so it goes through an
    // untyped findRequiredView and then a separate castView instead of a single typed lookup.
    view = Utils.findRequiredView(source, R.id.service_money, "field 'mServiceMoney' and method 'onViewClicked'");
    target.mServiceMoney = Utils.castView(view, R.id.service_money, "field 'mServiceMoney'", TextView.class);
    serviceMoneyView = view;
    // The debouncing listener ignores taps that follow too closely on one another, so rapid
    // repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view1) {
        target.onViewClicked(view1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_finish, "method 'onViewClicked'");
    tvFinishView = view;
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
    WithdrawDetailsActivity target = this.target;
    // A second unbind throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRedLine1 = null;
    target.mRedLine2 = null;
    target.mTuikuanPic = null;
    target.mTuikuan = null;
    target.mTime1 = null;
    target.mTime2 = null;
    target.mTime3 = null;
    target.mMoney = null;
    target.mType = null;
    target.mServiceMoney = null;

    serviceMoneyView.setOnClickListener(null);
    serviceMoneyView = null;
    tvFinishView.setOnClickListener(null);
    tvFinishView = null;
  }
}
