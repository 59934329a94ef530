/*
 * Holds one immutable record of delivery charge settings: day and night time windows with amounts,
 * plus extra-distance values.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class DeliveryReqBean(val addTime: String, val adddistance: String, val adddistancermb: String, val cid: String, val dayDistanceAmount: String, val dayEndTime: String, val dayStartTime: String, val id: Int, val nightAmount: String, val nightEndTime: String, val nightStartTime: String, val storeId: Int, val type: Int) :Serializable{

}
