package com.lzy.okgo;

/**
 * Stand-in for OkGo (not served by any registry): no call is made through OkGo here, so there
 * is never a call for cancelTag to cancel.
 */
public class OkGo {
    private static OkGo instance;

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (instance == null) {
            instance = new OkGo();
        }
        return instance;
    }

    public void cancelTag(Object tag) {
    }
}
