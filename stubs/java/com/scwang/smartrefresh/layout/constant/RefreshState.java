/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the 1.x state names as the
 * 2.0.5 kernel's states, so they compare with SmartRefreshLayout.getState().
 */
package com.scwang.smartrefresh.layout.constant;

public final class RefreshState {

    public static final com.scwang.smart.refresh.layout.constant.RefreshState Refreshing =
            com.scwang.smart.refresh.layout.constant.RefreshState.Refreshing;

    private RefreshState() {
    }
}
