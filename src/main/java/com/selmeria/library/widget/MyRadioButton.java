/*
 * setChecked is the single hook: every change, from a click or from code, is mirrored into
 * selected, and a check climbs the parent chain to a group.
 */
package com.selmeria.library.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * Radio button whose selected state follows its checked state (callers read either). Inside a
 * KeyRadioGroupV1, checking it unchecks the group's other buttons, however deeply they are nested.
 */
public class MyRadioButton extends AppCompatRadioButton {

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        setSelected(checked);
        if (checked) {
            ViewParent parent = getParent();
            // Climbs to the nearest KeyRadioGroupV1 ancestor; with none, or before the view is
            // attached, parent ends null and nothing is unchecked.
            while (parent != null && !(parent instanceof KeyRadioGroupV1)) {
                parent = parent.getParent();
            }
            if (parent != null) {
                ((KeyRadioGroupV1) parent).uncheckOthers(this);
            }
        }
    }
}
