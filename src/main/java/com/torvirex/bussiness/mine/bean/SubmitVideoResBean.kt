/*
 * Wraps one non-null url string, so equality depends on that string alone.
 */
package com.torvirex.bussiness.mine.bean

data class SubmitVideoResBean(val url: String)
