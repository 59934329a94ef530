/*
 * Connects a SharetDialog to the views in its layout using ButterKnife. Six required views are
 * looked up by id and assigned to the dialog's fields. Taps on three of them (the top empty area,
 * the close icon and the complete text) all go to onViewClicked. unbind undoes the field
 * assignments and the listeners, and it may run only once per binding.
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

public class SharetDialog_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is the flag the double-unbind guard checks.
   */
  private SharetDialog target;

  /**
   * These three handles exist only so that their listeners can be detached later.
   */
  private View vTopEmptyView;
  private View ivGoodsDetailsDialogCloseView;
  private View tvGoodsDetailsParameterCompleteView;

  @UiThread
  public SharetDialog_ViewBinding(final SharetDialog target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the description string names the field and method
    // that required it.
    view = Utils.findRequiredView(source, R.id.v_top_empty, "field 'mVTopEmpty' and method 'onViewClicked'");
    target.mVTopEmpty = view;
    vTopEmptyView = view;
    // Quick repeated taps are filtered by the debouncing listener. The tapped view is passed
    // along, so one handler serves all three sources.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up and cast in one step, because this view needs no listener handle.
    target.mTvGoodsDetailsParameterTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_title, "field 'mTvGoodsDetailsParameterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose' and method 'onViewClicked'");
    // The cast reuses the view already found, so the field and the stored handle refer to the same
    // object.
    target.mIvGoodsDetailsDialogClose = Utils.castView(view, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose'", ImageView.class);
    ivGoodsDetailsDialogCloseView = view;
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
    tvGoodsDetailsParameterCompleteView = view;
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
    SharetDialog target = this.target;
    // Repeating unbind is rejected here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTopEmpty = null;
    target.mTvGoodsDetailsParameterTitle = null;
    target.mIvGoodsDetailsDialogClose = null;
    target.mRlTop = null;
    target.mMRecyclerView = null;
    target.mTvGoodsDetailsParameterComplete = null;

    // Detaching each listener releases the reference the view held to the dialog.
    vTopEmptyView.setOnClickListener(null);
    vTopEmptyView = null;
    ivGoodsDetailsDialogCloseView.setOnClickListener(null);
    ivGoodsDetailsDialogCloseView = null;
    tvGoodsDetailsParameterCompleteView.setOnClickListener(null);
    tvGoodsDetailsParameterCompleteView = null;
  }
}
