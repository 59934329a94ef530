package com.zhy.http.okhttp.intercepter;

import java.io.IOException;

/**
 * Stand-in for okhttputils (not served by any registry): a request made while the device has no
 * network.
 */
public class NoNetWorkException extends IOException {

    public NoNetWorkException(String message) {
        super(message);
    }
}
