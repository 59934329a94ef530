/*
 * Shows a non-cancellable loading dialog and dismisses it, tracking the current one in a static
 * field.
 */
package com.selmeria.library.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One shared progress dialog: showing a new one closes the last.
 */
public class LoadingProgressDialog {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Context context) {
        // The previous dialog is dismissed first, even when context turns out to be null.
        dismissProgressDialog();
        if (context == null) {
            return;
        }
        dialog = new ProgressDialog(context);
        dialog.setMessage("加载中...");
        // Back presses and outside taps cannot close it, so every show needs a matching
        // dismissProgressDialog.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
