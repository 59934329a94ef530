/*
 * Stand-in for Android-PickerView (not served by any registry): told the time each time a wheel
 * of the picker turns.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {
    void onTimeSelectChanged(Date date);
}
