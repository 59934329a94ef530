/*
 * Mutable, Java-serializable record whose generated equality compares all five fields, including
 * id.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class StoreTimetable(var endTime: String, var id: Int, var startTime: String, var storeId: Int, var type: Int) : Serializable
