/*
 * Serializable holder for a non-null list of image strings, whose entries may be null.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class UploadImageBannerBean(val images: List<String?>, val storeId: Int) : Serializable
