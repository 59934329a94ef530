/*
 * Static helpers that show or hide the soft keyboard and scroll a window's decor view so a chosen
 * view stays above the keyboard. softKeyFlag records the last show or hide request made through
 * these helpers, not the keyboard's real state. keyBoardHeight holds the last distance computed by
 * the layout listener. Both are static, so every caller shares them.
 */
package com.torvirex.bussiness.message.keyboard;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SoftKeyBoardListener {

    private static int keyBoardHeight=0;

    public static boolean softKeyFlag;
    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null) {
            mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            softKeyFlag=false;
        }
    }

    /**
     * 展示软键盘
     */
    public static void showSoftKeyboard(Context context, View view) {
        InputMethodManager mInputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (mInputMethodManager != null)   {
            view.requestFocus();
            mInputMethodManager.showSoftInput(view, 0);
            softKeyFlag=true;
        }
    }

    public static int getKeyBoardHeight() {
        return keyBoardHeight;
    }

    /**
     * Each call adds a further global layout listener, and none is removed here.
     */
    public static void layoutSlideListener(View decorView, View slideView) {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect rect = new Rect();
            decorView.getWindowVisibleDisplayFrame(rect);
            //计算出可视区域下方被遮住的高度，超过150时视为软键盘已弹出
            int hiddenHeight = decorView.getRootView().getHeight() - rect.bottom;
            if (hiddenHeight >150) {
                //获得视图在窗口中的位置
                int[] location = new int[2];
                slideView.getLocationInWindow(location);
                // 需要上移的距离：控件底部超出可视区域的高度，再加15的间距
                int distance = location[1] + slideView.getHeight() - rect.bottom+15;
                keyBoardHeight = distance;
                // Only a positive distance scrolls; a slide view already above the keyboard stays.
                if (keyBoardHeight > 0) {
                    decorView.scrollTo(0, distance);
                }
            } else {
                // Hidden height of 150 or less counts as keyboard closed, so the scroll resets
                // while keyBoardHeight keeps its last value.
                decorView.scrollTo(0, 0);
            }
        });
    }
}
