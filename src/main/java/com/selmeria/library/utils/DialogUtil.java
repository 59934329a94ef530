/*
 * Builds and shows a one-off AlertDialog with a message and up to two buttons.
 */
package com.selmeria.library.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

public class DialogUtil {

    /**
     * A message with a cancel button and, when confirmText is not empty, a confirm button that
     * calls the listener.
     */
    public static void showDialog(Context context, String message, String confirmText, String cancelText,
                                  View.OnClickListener listener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(cancelText, null);
        if (!TextUtils.isEmpty(confirmText)) {
            // The listener receives a null View, so it must not rely on its argument.
            builder.setPositiveButton(confirmText, (dialog, which) -> listener.onClick(null));
        }
        builder.show();
    }
}
