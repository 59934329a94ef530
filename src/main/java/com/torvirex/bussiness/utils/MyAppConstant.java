/*
 * Holds the constants shared by the network layer and the printer code: client-side error codes,
 * success and 401 codes, a 30-second timeout, the log tag, and the server and Wi-Fi printer
 * addresses. BASE_URL and PRINTER_ADDRESS are read from system properties once, when the class
 * loads, so a property set later has no effect.
 */
package com.torvirex.bussiness.utils;

/**
 * 网络返回的code
 */
public class MyAppConstant {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误
     */
    public static final int NETWORD_ERROR = 1002;
    /**
     * 协议出错
     */
    public static final int HTTP_ERROR = 1003;

    /**
     * 证书出错
     */
    public static final int SSL_ERROR = 1005;

    /**
     * 连接超时
     */
    public static final int TIMEOUT_ERROR = 1006;

    /**
     * 网络返回的 HTTP code
     */
    public static final int HTTP_200 = 200;
    /**
     * A different value from HTTP_200, so a check against one cannot stand in for a check against
     * the other.
     */
    public static final int STATUS_SUCCESS = 1;
    public static final int STATUS_401 = 401;

    /**
     * 默认 TIME_OUT 30 秒
     */
    public static final int DEFAULT_TIME_OUT = 30;

    /**
     * APP日志 TAG
     */
    public static final String APP_TAG = "app";


    /**
     * 主域名
     */
    private static final String DOMAIN = "http://203.0.113.10:6001/";




    /**
     * BaseUrl; the system property torvirex.api points the app at another server
     */
    public static final String BASE_URL = System.getProperty("torvirex.api", DOMAIN);

    /**
     * Wi-Fi printer host:port; the system property torvirex.printer points it elsewhere
     */
    public static final String PRINTER_ADDRESS = System.getProperty("torvirex.printer", "192.168.1.185:9100");

    /**
     * 基础的BaseUrl
     */
    private static final String BASE_URL_V1 = "";






}
