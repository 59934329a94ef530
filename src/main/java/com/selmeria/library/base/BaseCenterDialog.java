/*
 * Keeps every step of BaseBottomDialog and only swaps the window gravity from BOTTOM to CENTER.
 */
package com.selmeria.library.base;

import android.view.Gravity;

/**
 * Dialog centred on the screen, full width with its own height; the layout brings its own margins.
 * Subclasses give the layout and fill it in initView, after their ButterKnife fields are bound.
 */
public abstract class BaseCenterDialog extends BaseBottomDialog {

    @Override
    protected int gravity() {
        return Gravity.CENTER;
    }
}
