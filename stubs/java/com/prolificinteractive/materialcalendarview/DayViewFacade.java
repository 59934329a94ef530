/*
 * Stand-in for MaterialCalendarView 2.x (not served by any registry): what a decorator sets on a
 * day; the spans are laid over the day's number.
 */
package com.prolificinteractive.materialcalendarview;

import java.util.ArrayList;
import java.util.List;

public class DayViewFacade {
    final List<Object> spans = new ArrayList<>();

    public void addSpan(Object span) {
        spans.add(span);
    }
}
