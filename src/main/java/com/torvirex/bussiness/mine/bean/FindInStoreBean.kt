/*
 * Pairs an amount kept as a string with an integer type.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class FindInStoreBean(val amount: String, val type: Int) :Serializable{

}
