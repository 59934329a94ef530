/*
 * Holds a mutable banner entry: its numeric id and URL string.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class FindBannerBean(var bannerId:Int,var bannerUrl:String):Serializable{
}
