/*
 * Serializable wrapper that carries a list of StoreEnvImageBean entries as one value.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class StoreEnvBean(
        val storeEnvImageBean: List<StoreEnvImageBean>
) : Serializable
