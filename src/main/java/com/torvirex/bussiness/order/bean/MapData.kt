/*
 * Holds rider, store and user coordinates plus arrival time and distances, all kept as strings.
 */
package com.torvirex.bussiness.order.bean

data class MapData(
    val arriveTime: String,
    val distance: String,
    val totalDistance: String,
    val riderLng: String,
    val riderLat: String,
    val storeLng: String,
    val storeLat: String,
    val userLng: String,
    val userLat: String,
)
