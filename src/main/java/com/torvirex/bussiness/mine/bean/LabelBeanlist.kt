/*
 * Serializable label data: content text, two color strings and an integer sort.
 */
package com.torvirex.bussiness.mine.bean

import java.io.Serializable

data class LabelBeanlist(
        val backcolor: String,
        val content: String,
        val fontcolor: String,
        val sort: Int
) : Serializable
