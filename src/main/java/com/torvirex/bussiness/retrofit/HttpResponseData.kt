package com.torvirex.bussiness.retrofit

/**
 * Declared out T, so HttpResponseData<Sub> can stand in for HttpResponseData<Super>.
 */
data class HttpResponseData<out T>(
        val data: T, // 里面的内容
        val message: String, // 返回消息
        val code: Int,// 返回码
        val total: Int// 总数
)
