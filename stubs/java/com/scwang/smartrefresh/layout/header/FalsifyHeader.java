/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the 1.x FalsifyHeader name on the
 * served 2.0.5 one, which on release only springs back: as in 1.x, a release also refreshes.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FalsifyHeader extends com.scwang.smart.refresh.header.FalsifyHeader {

    public FalsifyHeader(Context context) {
        super(context);
    }

    public FalsifyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        super.onReleased(layout, height, maxDragHeight);
        if (layout instanceof SmartRefreshLayout) {
            ((SmartRefreshLayout) layout).refreshFromFalsifyHeader();
        }
    }
}
