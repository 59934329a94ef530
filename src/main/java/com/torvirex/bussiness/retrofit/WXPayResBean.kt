/*
 * Serializable payment request fields; package is backtick-quoted because it is a Kotlin keyword.
 */
package com.torvirex.bussiness.retrofit

import java.io.Serializable

data class WXPayResBean(
        val appid: String,
        val noncestr: String,
        val `package`: String,
        val partnerid: String,
        val prepayid: String,
        val sign: String,
        val timestamp: String
) : Serializable
