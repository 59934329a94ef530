/*
 * Serializable request grouping a list of TimeTableBean entries under one store id.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class AddTimeBean(
    val storeId: Int,
    val timeTableBeans: List<TimeTableBean>
) : Serializable
