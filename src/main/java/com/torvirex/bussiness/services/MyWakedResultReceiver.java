/*
 * Receives JPush wake-up callbacks and hands each one unchanged to the WakedResultReceiver base
 * handling, adding no behaviour of its own.
 */
package com.torvirex.bussiness.services;

import android.content.Context;

import cn.jpush.android.service.WakedResultReceiver;

public class MyWakedResultReceiver extends WakedResultReceiver {
    @Override
    public void onWake(Context context, int wakeType) {
        super.onWake(context, wakeType);
    }
}
