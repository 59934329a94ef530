/*
 * Connects IdentityDialog's annotated fields and its onViewClicked handler to the views of an
 * inflated layout, and undoes that on unbind. The constructor looks up six views by id and assigns
 * each one to the target. The three clickable views get debounced listeners that forward to
 * onViewClicked. Those three are also kept in this class's own fields so unbind can remove their
 * listeners. unbind may run only once, after construction.
 */
package com.torvirex.bussiness.mine.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;

public class IdentityDialog_ViewBinding implements Unbinder {
  private IdentityDialog target;

  private View topEmptyView;
  private View closeView;
  private View completeView;

  @UiThread
  public IdentityDialog_ViewBinding(final IdentityDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the layout lacks this
    // id, so the layout and the dialog must stay in step.
    view = Utils.findRequiredView(source, R.id.v_top_empty, "field 'mVTopEmpty' and method 'onViewClicked'");
    target.mVTopEmpty = view;
    topEmptyView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodsDetailsParameterTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_title, "field 'mTvGoodsDetailsParameterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose' and method 'onViewClicked'");
    // castView checks that the found view is an ImageView and fails on a mismatch rather than
    // leaving a wrong type in the field.
    target.mIvGoodsDetailsDialogClose = Utils.castView(view, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'mRlTop'", RelativeLayout.class);
    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_details_parameter, "field 'mMRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete' and method 'onViewClicked'");
    target.mTvGoodsDetailsParameterComplete = Utils.castView(view, R.id.tv_goods_details_parameter_complete, "field 'mTvGoodsDetailsParameterComplete'", TextView.class);
    completeView = view;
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
    IdentityDialog target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTopEmpty = null;
    target.mTvGoodsDetailsParameterTitle = null;
    target.mIvGoodsDetailsDialogClose = null;
    target.mRlTop = null;
    target.mMRecyclerView = null;
    target.mTvGoodsDetailsParameterComplete = null;

    // The listeners are removed from the saved views because each one captures target, and without
    // this they would still reference the dialog after unbinding.
    topEmptyView.setOnClickListener(null);
    topEmptyView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
