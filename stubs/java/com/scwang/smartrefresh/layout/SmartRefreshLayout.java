/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the 1.x class name on the
 * served 2.0.5 kernel, which does all the work.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

public class SmartRefreshLayout extends com.scwang.smart.refresh.layout.SmartRefreshLayout implements RefreshLayout {

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        // 1.x always had a header; the 2.0.5 kernel has none unless one is given.
        if (getRefreshHeader() == null) {
            setRefreshHeader(new ClassicsHeader(getContext()));
        }
        super.onAttachedToWindow();
    }

    /**
     * 1.x's FalsifyHeader (a header that shows nothing) still refreshed on release; the 2.0.5 one
     * only springs back, so the 1.x FalsifyHeader calls this.
     */
    public void refreshFromFalsifyHeader() {
        if (mRefreshListener != null) {
            post(() -> mRefreshListener.onRefresh(this));
        }
    }
}
