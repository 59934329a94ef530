package cn.jpush.im.android.api.enums;

/**
 * Stand-in for the JMessage SDK (not served by any registry): the kinds of message content.
 * prompt is what a retracted message becomes.
 */
public enum ContentType {
    /**
     * The JMessage SDK's enum also has file, location and other kinds.
     */
    text, image, voice, custom, prompt
}
