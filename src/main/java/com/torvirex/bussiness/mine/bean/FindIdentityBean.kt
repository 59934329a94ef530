/*
 * Holds three mutable strings, back, front and other, each nullable.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class FindIdentityBean(var back:String?,var front:String?,var other:String?):Serializable{

}
