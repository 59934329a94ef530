package com.torvirex.bussiness.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * @description : 监听软键盘的弹出与收起
 * 使用方法：SoftKeyBoardListener.layoutSlideListener(parent,positionView);
 */
public class SoftKeyBoardListener {

    /**
     * This tracks only show and hide calls made through this class. A keyboard opened or closed
     * some other way does not update it.
     */
    public static boolean softKeyFlag = false;

    /**
     * 隐藏软键盘
     *
     * @param context
     * @param view    当前输入EditText
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            softKeyFlag = false;
        }
    }

    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            // showSoftInput acts on the focused view, so focus has to move first.
            view.requestFocus();
            mInputMethodManager.showSoftInput(view, 0);
            softKeyFlag = true;
        }
    }


    private static int keyBoardHeight = 0;

    /**
     * @param parent 被监听页面根节点
     * @param position 当前输入 view
     *
     * 使用方法：SoftKeyBoardListener.layoutSlideListener(parent,positionView);
     */
    public static void layoutSlideListener(View parent, View position) {
        // Each call adds one more listener, and none is removed here.
        parent.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();

            parent.getWindowVisibleDisplayFrame(r);

            int screenHeight = parent.getRootView().getHeight();

            // This is how much of the root view lies below the visible frame. For example, a root
            // of 2000 with r.bottom 1200 gives 800, which is over 150 and so counts as an open
            // keyboard.
            int heightDifference = screenHeight - r.bottom;
            if (heightDifference > 150) { //凡事高度差值大于150则认为键盘打开
                int[] location = new int[2];
                position.getLocationInWindow(location);
                // The scroll puts the input view's bottom 15 px above the visible bottom. For
                // example, a top of 1100, height 100 and r.bottom 1200 give 1100 + 100 - 1200 + 15
                // = 15. Only a positive value scrolls; an input view already above the keyboard
                // stays where it is.
                keyBoardHeight = location[1] + position.getHeight() - r.bottom + 15;

                if (keyBoardHeight > 0) {
                    parent.scrollTo(0, keyBoardHeight);
                }
            } else {
                parent.scrollTo(0, 0);
            }
        });
    }

    /**
     * This is the last scroll offset computed, or 0 before any keyboard has opened.
     */
    public static int getKeyBoardHeight() {
        return keyBoardHeight;
    }
}
