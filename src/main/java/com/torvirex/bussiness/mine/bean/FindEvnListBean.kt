/*
 * Wraps a list whose elements are this same type, so instances nest.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class FindEvnListBean(val List: List<FindEvnListBean>) :Serializable{

}
