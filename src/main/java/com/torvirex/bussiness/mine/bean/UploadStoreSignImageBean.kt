/*
 * Serializing succeeds only if each non-null SignImageBean element is itself serializable.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class UploadStoreSignImageBean(val signImageBeanList: List<SignImageBean?>, val storeId: Int) : Serializable
