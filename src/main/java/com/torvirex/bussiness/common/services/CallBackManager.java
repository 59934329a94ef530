/*
 * A lazily created shared registry that passes each refresh flag and position from sendBroadCast
 * to every registered CallBackListener, in registration order, on the caller's thread.
 */
package com.torvirex.bussiness.common.services;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CallBackManager {

    public  static CallBackManager instance;

    /**
     * Because the list is copy-on-write, sendBroadCast loops over a snapshot, so registering or
     * unregistering inside refreshData takes effect from the next broadcast.
     */
    private  List<CallBackListener> nwListenerList=new CopyOnWriteArrayList<>() ;

    public static  CallBackManager getInstance(){
        if (instance==null){
            instance=new CallBackManager();
        }
        return  instance;
    }

    //注册监听器
    public  void registerListtener(CallBackListener nwListener){
        nwListenerList.add(nwListener);
    }

    //解绑监听器
    public  void unRegisterListener(CallBackListener nwListener){
        if (nwListenerList.contains(nwListener)){
            nwListenerList.remove(nwListener);
        }
    }

    //发送广播
    public void sendBroadCast(Boolean isRefrush,int position){
        for (CallBackListener nwListener : nwListenerList){
            nwListener.refreshData(isRefrush,position);
        }
    }
}
