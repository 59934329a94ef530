/*
 * A lazily created shared registry that forwards each JSONObject passed to sendBroadCast to every
 * registered CallBackDataListener, synchronously and in registration order.
 */
package com.torvirex.bussiness.common.services;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class CallBackDataManager {

    public  static  CallBackDataManager instance;

    /**
     * Because the list is copy-on-write, sendBroadCast loops over a snapshot, and listeners added
     * or removed during a broadcast only affect later broadcasts.
     */
    private  List<CallBackDataListener> nwListenerList=new CopyOnWriteArrayList<>() ;

    public static  CallBackDataManager getInstance(){
        if (instance==null){
            instance=new CallBackDataManager();
        }
        return  instance;
    }

    //注册监听器
    public  void registerListtener(CallBackDataListener nwListener){
        // Duplicates are kept, so a listener registered twice is called twice per broadcast.
        nwListenerList.add(nwListener);
    }

    //解绑监听器
    public  void unRegisterListener(CallBackDataListener nwListener){
        if (nwListenerList.contains(nwListener)){
            nwListenerList.remove(nwListener);
        }
    }

    //发送广播
    public void sendBroadCast(JSONObject jsonObject){
        for (CallBackDataListener nwListener : nwListenerList){
            nwListener.callBackData(jsonObject);
        }
    }
}
