package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the JMessage SDK (not served by any registry): what a retracted message shows,
 * JSON {"promptText"}.
 */
public class PromptContent extends MessageContent {
    private final String promptText;

    public PromptContent(String promptText) {
        this.promptText = promptText;
    }

    public String getPromptText() {
        return promptText;
    }

    @Override
    public ContentType getContentType() {
        return ContentType.prompt;
    }

    @Override
    public String toJson() {
        try {
            return new JSONObject().put("promptText", promptText).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
