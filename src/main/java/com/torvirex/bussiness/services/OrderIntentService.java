/*
 * Polls the server for orders waiting to be printed and sends them to up to two Bluetooth printer
 * sockets. start() raises the shared running flag and launches the IntentService, whose worker
 * thread loops in printOrdersUntilStopped(): one queryPrint() request, then a 20-second sleep,
 * until stop() lowers the flag. The sockets are public static fields filled in from outside, and
 * each response goes to whichever of them is non-null when it arrives. stop() clears both sockets
 * as well as the flag, so a response that lands after stopping prints nothing.
 */
package com.torvirex.bussiness.services;

import android.app.IntentService;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.torvirex.bussiness.order.bean.PrintBean;
import com.torvirex.bussiness.retrofit.CommonSubscriber;
import com.torvirex.bussiness.retrofit.HttpResponseData;
import com.torvirex.bussiness.retrofit.RetrofitMethod;
import com.torvirex.bussiness.retrofit.SubscriberListener;
import com.torvirex.bussiness.utils.PrintUtil;
import com.torvirex.bussiness.utils.SPUtil;

import java.util.ArrayList;

public class OrderIntentService extends IntentService {
    /**
     * Primary printer socket; null means nothing is sent to this printer. It is read on every
     * response rather than once when polling starts.
     */
    public static BluetoothSocket mSocket;
    /**
     * Second printer socket; when both are set, each order list is printed on both printers.
     */
    public static BluetoothSocket mSocket2;
    /**
     * Shared between start(), stop() and the worker loop, which checks it once per cycle, so a
     * stop() during the sleep takes effect only when that sleep ends, up to 20 seconds later.
     */
    private static boolean running = true;

    public static String printStr = "[\n" +
            "    {\n" +
            "      \"orderMarks\": \"\",\n" +
            "      \"orderNum\": \"914582872820210803201906976\",\n" +
            "      \"time\": null,\n" +
            "      \"storeName\": \"示例小馆\",\n" +
            "      \"storeAddress\": \"示例市示例区示例路1号\",\n" +
            "      \"number\": 2,\n" +
            "      \"goods\": [\n" +
            "        {\n" +
            "          \"id\": 1240,\n" +
            "          \"sid\": 76,\n" +
            "          \"gid\": 224,\n" +
            "          \"goodName\": \"111\",\n" +
            "          \"goodImage\": \"https://images.example/sample.jpg?Expires=1943272742&OSSAccessKeyId=YOUR_ACCESS_KEY_ID&Signature=YOUR_SIGNATURE\",\n" +
            "          \"cid\": \"\",\n" +
            "          \"uid\": null,\n" +
            "          \"number\": 2,\n" +
            "          \"price\": \"0.01\",\n" +
            "          \"presentprice\": \"0.01\",\n" +
            "          \"gcid\": null,\n" +
            "          \"oid\": \"914582872820210803201906976\",\n" +
            "          \"ctime\": \"2021-08-03 20:19:06\",\n" +
            "          \"crmbtime\": \"2021-08-03 20:19:06\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"shoppDetail\": {\n" +
            "        \"packing\": \"0.02\",\n" +
            "        \"fullFee\": \"0.00\",\n" +
            "        \"storeCuppon\": \"0.00\",\n" +
            "        \"systemCuppon\": \"0.00\",\n" +
            "        \"delivery\": \"0.00\",\n" +
            "        \"discount\": \"0.00\",\n" +
            "        \"totalPrice\": \"0.02\",\n" +
            "        \"realPrice\": \"0.04\"\n" +
            "      },\n" +
            "      \"adressBean\": {\n" +
            "        \"addressId\": null,\n" +
            "        \"name\": \"示例用户\",\n" +
            "        \"sex\": \"男\",\n" +
            "        \"phone\": \"00000000000\",\n" +
            "        \"address\": \"示例市示例区示例路2号\",\n" +
            "        \"userLng\": null,\n" +
            "        \"userLat\": null\n" +
            "      }\n" +
            "    },\n" +
            "\t\n" +
            "  ]";
    int count = 3;
    public OrderIntentService() {
        super("OrderIntentService");
    }

    /**
     * Starts this service. If the service is already performing a task
     * this request will be queued.
     *
     * @see IntentService
     */
    public static void start(Context context) {
        // Raised before startService so that a flag left false by an earlier stop() does not end
        // the new loop at once; if a loop is already running, the extra intent waits in the
        // IntentService queue until that loop exits.
        running = true;
        Intent intent = new Intent(context, OrderIntentService.class);
        context.startService(intent);

    }

    public static void stop() {
        mSocket = null;
        mSocket2 = null;
        running = false;
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Does not return while running stays true, so this one intent holds the IntentService
        // worker thread for the whole polling session.
        printOrdersUntilStopped();
    }

    /**
     * Polls for orders to print every 20 seconds on the background thread
     * until {@link #stop()} is called.
     */
    private void printOrdersUntilStopped() {
        //打印订单
        while (running) {
                queryPrint();
            try {
                // 20000 ms = 20 s between polls; an interrupt is only logged, and the loop goes
                // round again if running is still true.
                Thread.sleep(20000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Builds a subscriber that handles one print-query response and passes it to
     * RetrofitMethod.printOrder along with the store id kept under the "storeid" preference key.
     */
    private void queryPrint() {
        CommonSubscriber<HttpResponseData<ArrayList<PrintBean>>> subscriber = new CommonSubscriber<>(new SubscriberListener<HttpResponseData<ArrayList<PrintBean>>>() {
            @Override
            public void onError(String msg, int errorCode) {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(HttpResponseData<ArrayList<PrintBean>> orderBeanHttpResponseData) {
                // Only code 200 counts as success; any other code shows the server's message as a
                // long toast and prints nothing.
                if(orderBeanHttpResponseData.getCode()==200){
                    Log.d("查询打印信息","查询打印信息成功");
                    // A null or empty list means no orders are waiting, so neither printer is
                    // touched.
                    if(orderBeanHttpResponseData.getData()!=null&&orderBeanHttpResponseData.getData().size()>0){
                        if(mSocket!=null) {
                             PrintUtil.printOrder(mSocket, orderBeanHttpResponseData.getData());
                        }
                        // Checked independently of mSocket, so either printer alone or both
                        // together can be in use.
                        if(mSocket2!=null) {
                            PrintUtil.printOrder(mSocket2, orderBeanHttpResponseData.getData());
                        }
                    }
                }else{
                    Toast.makeText(getApplicationContext(), orderBeanHttpResponseData.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        });
        RetrofitMethod.getInstance().printOrder(subscriber, SPUtil.getShareInt("storeid"));
    }

}
