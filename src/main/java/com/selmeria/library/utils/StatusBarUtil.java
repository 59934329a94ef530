package com.selmeria.library.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.ColorInt;

/**
 * Colours the status bar.
 */
public class StatusBarUtil {

    /**
     * Sets the status bar to color darkened by statusBarAlpha (0 = the colour as given, 255 =
     * black).
     */
    public static void setColor(Activity activity, @ColorInt int color, int statusBarAlpha) {
        float a = 1 - statusBarAlpha / 255f;
        int c = Color.argb(Color.alpha(color), (int) (Color.red(color) * a), (int) (Color.green(color) * a), (int) (Color.blue(color) * a));
        activity.getWindow().setStatusBarColor(c);
    }
}
