package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the body of a message.
 */
public abstract class MessageContent {

    public abstract ContentType getContentType();

    public abstract String toJson();
}
