/*
 * Passes an info-level message straight to Android's Log under the given tag.
 */
package cn.zensaro.a.c;

import android.util.Log;

/**
 * Log helper of the network code.
 */
public class c {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
