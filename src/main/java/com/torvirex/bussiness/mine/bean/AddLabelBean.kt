/*
 * Serializable request grouping a list of LabelBeanlist entries under one store id.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class AddLabelBean(
    val labelBeanlist: List<LabelBeanlist>,
    val storeId: Int
) : Serializable
