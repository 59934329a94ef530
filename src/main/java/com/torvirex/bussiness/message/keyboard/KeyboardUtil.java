/*
 * Infers whether the soft keyboard is open by comparing the window's visible frame with the root
 * view's height.
 */
package com.torvirex.bussiness.message.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Whether the soft keyboard is up over an activity.
 */
public class KeyboardUtil {

    /**
     * True when the window's visible frame is shorter than root's screen by more than a fifth
     * (the keyboard covers that part).
     */
    public static boolean isShowKeyboard(Activity activity, View root) {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        int screenHeight = root.getRootView().getHeight();
        // For a 2000 px root, the keyboard counts as shown once the visible frame ends above 1600
        // px, that is, when more than 400 px are covered.
        return screenHeight - r.bottom > screenHeight / 5;
    }
}
