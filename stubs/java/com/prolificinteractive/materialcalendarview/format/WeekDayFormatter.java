/*
 * Stand-in for MaterialCalendarView 2.x (not served by any registry): the label of a weekday.
 */
package com.prolificinteractive.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

public interface WeekDayFormatter {
    CharSequence format(DayOfWeek dayOfWeek);
}
