/*
 * Callback that receives each JSONObject broadcast by CallBackDataManager.
 */
package com.torvirex.bussiness.common.services;

import org.json.JSONObject;

public interface CallBackDataListener {

    /**
     * 接收广播
     * @param data
     */
    public  void callBackData(JSONObject data);
}
