/*
 * Generic response envelope that Gson fills from a JSON object with code, msg, time and data
 * fields, with data parsed as T. The getters and setters expose these fields under result-prefixed
 * names.
 */
package com.torvirex.bussiness.api.init;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName BeanFactory<T>
 */
public class BeanFactory<T> {
    // 描述
    String msg;
    // 请求编码
    @SerializedName("code")
    String codes;
    // 时间
    String time;
    // 数据
    T data;

    /**
     * Reads the JSON "code" value, which the annotation maps onto the codes field.
     */
    public String getResultCode() {
        return codes;
    }

    public void setResultCode(String resultCode) {
        this.codes = resultCode;
    }

    public String getResultMsg() {
        return msg;
    }

    public void setResultMsg(String resultMsg) {
        this.msg = resultMsg;
    }

    public T getResultData() {
        return data;
    }

    public void setResultData(T resultData) {
        this.data = resultData;
    }

    /**
     * Returns an empty string when the time field was absent or null.
     */
    public String getTime() {
        return time==null?"":time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "BeanFactory{" +
                "code='" + codes + '\'' +
                ", msg='" + msg + '\'' +
                ", time='" + time + '\'' +
                ", data=" + data +
                '}';
    }

}
