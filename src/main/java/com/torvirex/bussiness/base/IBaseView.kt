/*
 * Declares paired show and dismiss calls for two loading states.
 */
package com.torvirex.bussiness.base

interface IBaseView {
    fun showLoading()
    fun dismissLoading()
    fun showNotClickLoading()
    fun dismissNotClickLoading()
}
