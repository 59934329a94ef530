/*
 * Stand-in for MaterialCalendarView 2.x (not served by any registry): told of each picked day.
 */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
