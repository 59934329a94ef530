/*
 * Stand-in for MaterialCalendarView 2.x (not served by any registry): decorates the days it picks.
 */
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
