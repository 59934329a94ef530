/*
 * Walks its whole view tree depth-first to clear every checked MyRadioButton except the one just
 * checked.
 */
package com.selmeria.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * LinearLayout that keeps the MyRadioButtons inside it exclusive. Unlike RadioGroup, the buttons
 * may sit in nested layouts (for example a row holding an icon, a label and the button).
 */
public class KeyRadioGroupV1 extends LinearLayout {

    public KeyRadioGroupV1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Package-private: reached from MyRadioButton.setChecked(true).
     */
    void uncheckOthers(MyRadioButton checked) {
        uncheckOthers(this, checked);
    }

    private static void uncheckOthers(ViewGroup group, MyRadioButton checked) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MyRadioButton) {
                // Unchecking does not re-enter this walk, since MyRadioButton only searches for a
                // group when set to true.
                if (child != checked && ((MyRadioButton) child).isChecked()) {
                    ((MyRadioButton) child).setChecked(false);
                }
            } else if (child instanceof ViewGroup) {
                // Any nested ViewGroup is searched too, including another KeyRadioGroupV1 inside
                // this one.
                uncheckOthers((ViewGroup) child, checked);
            }
        }
    }
}
