/*
 * Decides whether a touch lands outside the focused text field.
 */
package com.selmeria.library.utils;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class ToolUtil {

    /**
     * True when the focused view is an EditText and the touch falls outside it.
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationInWindow(location);
        int left = location[0];
        int top = location[1];
        // Strict comparisons count the border as outside: with left 100 and width 200, x 150 is
        // inside, while x 100 and x 300 are outside.
        return !(event.getX() > left && event.getX() < left + v.getWidth()
                && event.getY() > top && event.getY() < top + v.getHeight());
    }
}
