/*
 * Bundles one user order list query: search keyword, paging values, type and user id.
 */
package com.torvirex.shop.network

data class UserOrderListReqBean(

        val keyword: String,
        val limit: Int,
        val page: Int,
        val type: Int,
        val userId: String)
