/*
 * Unlike StoreTimetable, the start and end time strings here may be null.
 */
package com.torvirex.bussiness.mine.bean

data class TimeTableBean(val endTime: String?, val id: Int, val startTime: String?, val type: Int)
