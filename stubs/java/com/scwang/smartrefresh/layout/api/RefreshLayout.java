/*
 * Stand-in for SmartRefreshLayout 1.x (not served by any registry): the 1.x layout interface,
 * implemented by com.scwang.smartrefresh.layout.SmartRefreshLayout through the 2.0.5 kernel.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
