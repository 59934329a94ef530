package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JMessage SDK (not served by any registry): a text message, JSON {"text"}.
 */
public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.text;
    }

    @Override
    public String toJson() {
        try {
            return new JSONObject().put("text", text).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
