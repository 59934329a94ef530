/*
 * Scales a colour's RGB toward black and sets it on the status bar.
 */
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
        // statusBarAlpha 128 gives a scale of about 0.498, so red 200 becomes 99 after truncation;
        // the alpha channel is kept.
        float scale = 1 - statusBarAlpha / 255f;
        int darkened = Color.argb(Color.alpha(color), (int) (Color.red(color) * scale), (int) (Color.green(color) * scale), (int) (Color.blue(color) * scale));
        activity.getWindow().setStatusBarColor(darkened);
    }
}
