/*
 * Callback receiving the flag and position broadcast by CallBackManager.
 */
package com.torvirex.bussiness.common.services;

public interface CallBackListener {

    /**
     * 接收广播
     * @param position
     */
    public  void refreshData(Boolean isRefrush, int position);
}
