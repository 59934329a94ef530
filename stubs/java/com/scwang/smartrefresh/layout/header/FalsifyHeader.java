/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the 1.x FalsifyHeader name on the
 * served 2.0.5 one.
 */
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;

public class FalsifyHeader extends com.scwang.smart.refresh.header.FalsifyHeader {

    public FalsifyHeader(Context context) {
        super(context);
    }

    public FalsifyHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
