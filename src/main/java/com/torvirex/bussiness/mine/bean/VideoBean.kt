/*
 * Has the same fields as SubVideoBean, but also implements Serializable.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class VideoBean(val coverUrl: String, val storeId: Int, val type: Int, val videoId: Int, val videoUrl: String) : Serializable
