package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the JPush SDK (not served by any registry): told when the app is woken by another
 * app. The broadcast's int extra "type" is the wake type.
 */
public class WakedResultReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onWake(context, intent.getIntExtra("type", 0));
    }

    public void onWake(Context context, int wakeType) {
        onWake(wakeType);
    }

    public void onWake(int wakeType) {
    }
}
