/*
 * Checks the activity's theme for a translucent or floating window.
 */
package com.selmeria.library.utils;

import android.app.Activity;
import android.content.res.TypedArray;

public class UiUtils {

    public static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray ta = activity.obtainStyledAttributes(new int[]{
                android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = ta.getBoolean(0, false) || ta.getBoolean(1, false);
        // Recycled after reading, as TypedArray requires; missing attributes read as false.
        ta.recycle();
        return result;
    }
}
