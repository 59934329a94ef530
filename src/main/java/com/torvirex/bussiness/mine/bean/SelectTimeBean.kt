/*
 * Serializable holder whose var fields, including the timetable list, can be reassigned after
 * construction.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class SelectTimeBean(
        var offLine: Int,
        var stopDist: Int,
        var storeTimetables: List<StoreTimetable>
) : Serializable
