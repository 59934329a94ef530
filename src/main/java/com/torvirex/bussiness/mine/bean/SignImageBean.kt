/*
 * Pairs an image URL with an integer type in an immutable, Serializable value.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class SignImageBean(val imageUrl: String, val type: Int) : Serializable
