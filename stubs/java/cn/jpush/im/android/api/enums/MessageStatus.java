package cn.jpush.im.android.api.enums;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the state of a message. Callers test
 * for success by the name containing "success".
 */
public enum MessageStatus {
    send_draft, send_going, send_success, send_fail, receive_success
}
