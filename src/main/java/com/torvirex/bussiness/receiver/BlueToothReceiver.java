/*
 * Acts only on Bluetooth ACL-disconnect broadcasts. It compares the disconnected device's address
 * with the remote device of each of OrderIntentService's two static sockets and clears every
 * socket that matches. Once both sockets are null, it calls OrderIntentService.stop.
 */
package com.torvirex.bussiness.receiver;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvirex.bussiness.services.OrderIntentService;

/**
 * Drops a printer whose Bluetooth link went down; with no printer left, auto-print stops.
 */
public class BlueToothReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action reaching this receiver is ignored.
        if (!BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(intent.getAction())) {
            return;
        }
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        // Both sockets are checked, so a device held by both clears both.
        if (isOn(OrderIntentService.mSocket, device)) {
            OrderIntentService.mSocket = null;
        }
        if (isOn(OrderIntentService.mSocket2, device)) {
            OrderIntentService.mSocket2 = null;
        }
        // Runs on every disconnect, so stop is also called when both sockets were already null,
        // whatever device dropped.
        if (OrderIntentService.mSocket == null && OrderIntentService.mSocket2 == null) {
            OrderIntentService.stop();
        }
    }

    private static boolean isOn(BluetoothSocket socket, BluetoothDevice device) {
        // Matches by address string, not by object identity; a null socket or a missing device
        // extra never matches.
        return socket != null && device != null
                && device.getAddress().equals(socket.getRemoteDevice().getAddress());
    }
}
