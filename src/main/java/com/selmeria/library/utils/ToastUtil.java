/*
 * The public overloads only build a Toast, from text, a string resource, a custom view or centred
 * text, and hand it to the private show, which holds the last one in a static field shared by all
 * callers.
 */
package com.selmeria.library.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Static toasts. Unless jumpWhenMore is set, a new toast replaces the one still showing.
 */
public class ToastUtil {
    /**
     * Starts true, so by default toasts queue up and none is cancelled.
     */
    private static boolean jumpWhenMore = true;
    private static Toast lastToast;

    public static void setJumpWhenMore(boolean jump) {
        jumpWhenMore = jump;
    }

    public static void showShortToast(Context context, String text) {
        show(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    /**
     * duration Toast.LENGTH_SHORT (0) shows a short toast, any other value a long one.
     */
    public static void showShortToast(Context context, String text, int duration) {
        // For example LENGTH_LONG (1) and 3000 both give a long toast.
        show(Toast.makeText(context, text, duration == Toast.LENGTH_SHORT ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG));
    }

    public static void showShortToast(Context context, @StringRes int resId) {
        show(Toast.makeText(context, resId, Toast.LENGTH_SHORT));
    }

    public static void showShortToastSafe(final Context context, final String text) {
        // Posts to the main looper, so it can be called from a thread without a Looper, where
        // Toast.makeText would throw.
        new Handler(Looper.getMainLooper()).post(() -> showShortToast(context, text));
    }

    public static void show(Context context, View layout, int gravity) {
        Toast toast = new Toast(context);
        toast.setView(layout);
        // Zero offsets place it exactly at the given gravity.
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        show(toast);
    }

    public static void setGravityToast(Context context, String text) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        show(toast);
    }

    private static void show(Toast toast) {
        if (!jumpWhenMore && lastToast != null) {
            lastToast.cancel();
        }
        // Remembered even while jumpWhenMore is true, so switching it off later cancels the most
        // recent toast.
        lastToast = toast;
        toast.show();
    }
}
