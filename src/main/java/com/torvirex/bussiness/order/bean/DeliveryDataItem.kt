/*
 * One titled entry whose date and time are separate strings; Serializable so DeliveryData
 * serializes.
 */
package com.torvirex.bussiness.order.bean

import java.io.Serializable

data class DeliveryDataItem(
   val title:String,
   val content:String,
   val date:String,
   val time:String
):Serializable
