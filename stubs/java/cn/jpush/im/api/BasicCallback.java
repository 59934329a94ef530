package cn.jpush.im.api;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the result of a call, code 0 for
 * success.
 */
public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
