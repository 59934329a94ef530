/*
 * backgroundAlpha sets the alpha of the activity's window, and the nested listener sets it back to
 * fully opaque when a PopupWindow closes. Callers dim before showing a popup and register the
 * listener so the dimming is undone.
 */
package com.torvirex.bussiness.utils;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Dims the activity behind a PopupWindow and lifts the dimming when the popup closes.
 */
public class PoPUtils {

    /**
     * 设置屏幕背景透明度, 1f 为不透明
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        // With no activity or no window there is nothing to change.
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        // Changing alpha on the params alone doesn't apply it; setAttributes passes the new params
        // to the window.
        activity.getWindow().setAttributes(lp);
    }

    public static class poponDismissListener implements PopupWindow.OnDismissListener {

        /**
         * Referenced by this listener for as long as the popup holds the listener.
         */
        private Activity activity;

        public poponDismissListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss() {
            backgroundAlpha(1f, activity);
        }
    }
}
