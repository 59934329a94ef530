/*
 * Opens an RFCOMM client connection to a Bluetooth device on its own thread. The constructor
 * prepares the socket from the device's first advertised service UUID; run() stops discovery and
 * blocks in connect(), closing the socket if that fails. cancel() closes the socket from another
 * thread.
 */
package com.torvirex.bussiness.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.ParcelUuid;
import android.util.Log;

import java.io.IOException;

public class ConnectThread extends Thread {
    private final BluetoothSocket mmSocket;
    private final BluetoothDevice mmDevice;
    private BluetoothAdapter mBluetoothAdapter;

    public ConnectThread(BluetoothDevice device, BluetoothAdapter mBluetoothAdapter) {
        // Use a temporary object that is later assigned to mmSocket
        // because mmSocket is final.
        this.mBluetoothAdapter = mBluetoothAdapter;
        BluetoothSocket tmp = null;
        mmDevice = device;

        try {
            // Get a BluetoothSocket for the device's first advertised service UUID.
            ParcelUuid[] parcelUuids = device.getUuids();
            // getUuids() can return null or an empty array when the device's services are not
            // known; the socket then stays null, and run() and cancel() return without doing
            // anything.
            if(parcelUuids!=null && parcelUuids.length>0){
                for(ParcelUuid uuid:parcelUuids){
                    Log.d("ConnectThread------->","UUID: " + uuid.getUuid().toString());
                }
                // Only the first UUID is used; the loop above just logs all of them.
                tmp = device.createRfcommSocketToServiceRecord(parcelUuids[0].getUuid());
            }
        } catch (IOException e) {
        }
        // Any IOException above was swallowed, so mmSocket may be null here.
        mmSocket = tmp;
    }

    public void run() {
        // Cancel discovery because it otherwise slows down the connection.
        mBluetoothAdapter.cancelDiscovery();
        if (mmSocket == null) {
            return;
        }
        try {
            // Connect to the remote device through the socket. This call blocks
            // until it succeeds or throws an exception.
            mmSocket.connect();
        } catch (IOException connectException) {
            // Unable to connect; close the socket and return.
            try {
                mmSocket.close();
            } catch (IOException closeException) {
            }
            return;
        }

    }

    // Closes the client socket and causes the thread to finish.
    public void cancel() {
        if (mmSocket == null) {
            return;
        }
        try {
            // If run() is blocked in connect(), this close makes connect() throw, so run() exits
            // through its failure branch.
            mmSocket.close();
        } catch (IOException e) {
        }
    }
}
