/*
 * Binds the RecyclerView and SmartRefreshLayout of a BillRecordFragment by id and fails at once if
 * either is missing from the layout. unbind clears both fields once; calling it again throws
 * IllegalStateException.
 */
package com.torvirex.bussiness.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvirex.bussiness.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BillRecordFragment_ViewBinding implements Unbinder {
  private BillRecordFragment target;

  @UiThread
  public BillRecordFragment_ViewBinding(BillRecordFragment target, View source) {
    this.target = target;

    target.mMRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mMRecyclerView'", RecyclerView.class);
    target.smartLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'smartLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so the guard above rejects any later call.
    this.target = null;

    target.mMRecyclerView = null;
    target.smartLayout = null;
  }
}
