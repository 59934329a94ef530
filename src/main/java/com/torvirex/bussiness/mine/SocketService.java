/*
 * An Android service that, on each start command, opens a TCP socket to
 * MyAppConstant.PRINTER_ADDRESS on a background thread. It holds the socket in a public static
 * field, and destroying the service closes and clears that field.
 */
package com.torvirex.bussiness.mine;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.torvirex.bussiness.utils.MyAppConstant;

import java.io.IOException;
import java.net.Socket;

/**
 * Keeps a connection to the Wi-Fi printer (MyAppConstant.PRINTER_ADDRESS) while it runs.
 */
public class SocketService extends Service {
    /**
     * The field is static, so code outside the service reads the connection directly; it is null
     * until the thread connects and again after onDestroy.
     */
    public static Socket socket;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            // The address is split on ':' into host and port, so "host:1234" gives port 1234.
            String[] printer = MyAppConstant.PRINTER_ADDRESS.split(":");
            try {
                // A live socket is reused, so repeated start commands do not open extra
                // connections.
                if (socket == null || socket.isClosed()) {
                    // Opening the socket blocks while connecting, which is why this runs on its
                    // own thread.
                    socket = new Socket(printer[0], Integer.parseInt(printer[1]));
                }
            } catch (IOException e) {
                Log.e("SocketService", "Wi-Fi printer not reachable", e);
            }
        }).start();
        // START_STICKY asks the system to restart the service after it is killed, which calls this
        // method again.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            Log.e("SocketService", "close failed", e);
        }
        socket = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is start-only; binding returns no interface.
        return null;
    }
}
