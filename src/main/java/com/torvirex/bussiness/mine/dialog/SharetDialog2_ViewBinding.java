/*
 * Binds a SharetDialog2 to its layout through ButterKnife. The constructor finds six required
 * views by id, stores them in the dialog's fields and sends clicks on three of them to the
 * dialog's one onViewClicked handler. Those three views are also kept here so that unbind can
 * remove their listeners. Build it only after the dialog's content view exists, and call unbind
 * exactly once; a second call throws.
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

public class SharetDialog2_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the binding has already been released.
   */
  private SharetDialog2 target;

  /**
   * Kept only so that unbind can remove the click listeners; the views that are not clickable need
   * no such handle.
   */
  private View vTopEmptyView;
  private View ivGoodsDetailsDialogCloseView;
  private View tvGoodsDetailsParameterCompleteView;

  @UiThread
  public SharetDialog2_ViewBinding(final SharetDialog2 target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the quoted text in the error names the field and
    // method that needed the view.
    view = Utils.findRequiredView(source, R.id.v_top_empty, "field 'mVTopEmpty' and method 'onViewClicked'");
    target.mVTopEmpty = view;
    vTopEmptyView = view;
    // The debouncing listener drops rapid repeat taps. Each bound view passes itself in, so
    // onViewClicked can tell the three sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvGoodsDetailsParameterTitle = Utils.findRequiredViewAsType(source, R.id.tv_goods_details_parameter_title, "field 'mTvGoodsDetailsParameterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_goods_details_dialog_close, "field 'mIvGoodsDetailsDialogClose' and method 'onViewClicked'");
    // The view is found as a plain View and then cast, so one instance serves both as the typed
    // field and as the listener handle.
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
    SharetDialog2 target = this.target;
    // This check runs before anything is cleared, so a second unbind fails at once instead of
    // reaching the listener handles that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVTopEmpty = null;
    target.mTvGoodsDetailsParameterTitle = null;
    target.mIvGoodsDetailsDialogClose = null;
    target.mRlTop = null;
    target.mMRecyclerView = null;
    target.mTvGoodsDetailsParameterComplete = null;

    // Removing the listeners drops the reference each view holds back to the dialog through the
    // anonymous listener.
    vTopEmptyView.setOnClickListener(null);
    vTopEmptyView = null;
    ivGoodsDetailsDialogCloseView.setOnClickListener(null);
    ivGoodsDetailsDialogCloseView = null;
    tvGoodsDetailsParameterCompleteView.setOnClickListener(null);
    tvGoodsDetailsParameterCompleteView = null;
  }
}
