/*
 * Holds a response with status strings, a boolean result flag, a Data list and two untyped Any
 * fields.
 */
package com.torvirex.bussiness.order.bean

data class QueryTrackResp(
    val com: String,
    val condition: String,
    val data: List<Data>,
    val ischeck: String,
    val message: String,
    val nu: String,
    val result: Boolean,
    val returnCode: Any,
    val routeInfo: Any,
    val state: String,
    val status: String
)
