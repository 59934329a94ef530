/*
 * Runtime exception that wraps a cause with an integer code; companion values list the codes,
 * isTokenExpried is true only for code 400, and displayMessage stays null until assigned.
 */
package com.torvirex.bussiness.retrofit

class ApiException : RuntimeException {
    companion object {
        val UNKNOWN = 10000//未知错误
        val PARSE_ERROR = 1001//解析错误
        val NETWORD_ERROR = 1002//网络错误
        val HTTP_ERROR = 1003//协议出错
        val SSL_ERROR = 1005//证书出错
        val REQUEST_FILED = 1006//请求失败
    }

    //登录失效
    val isTokenExpried
        get() = code == 400


    val code: Int
    var displayMessage: String? = null

    constructor(throwable: Throwable, code: Int) : super(throwable) {
        this.code = code
    }

}
