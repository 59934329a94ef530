package cn.jpush.im.android.api.enums;

/**
 * Stand-in for the JMessage SDK (not served by any registry): whether the owner of the
 * conversation sent or received a message.
 */
public enum MessageDirect {
    send, receive
}
