/*
 * Receives JPush IM message events and only logs each sender's user name with the message content
 * as JSON. It changes no state, and the log line is its only effect.
 */
package com.torvirex.bussiness.message.listener;

import android.content.Context;
import android.util.Log;

import cn.jpush.im.android.api.event.MessageEvent;
import cn.jpush.im.android.api.model.Message;

/**
 * 极光IM全局事件监听，收到的消息只记录日志
 */
public class GlobalEventListener {
    private static final String TAG = "GlobalEventListener";
    private Context mContext;

    public GlobalEventListener(Context context) {
        mContext = context;
    }

    public void onEvent(MessageEvent event) {
        Message msg = event.getMessage();
        Log.d(TAG, msg.getFromUser().getUserName() + ": " + msg.getContent().toJson());
    }
}
