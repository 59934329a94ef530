package cn.jpush.im.android.api.content;

import cn.jpush.im.android.api.enums.ContentType;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the JMessage SDK (not served by any registry): a message of string key/values
 * (orders, coupons). Its JSON is the flat object of those values; inside a message's JSON they
 * sit under "contentStringMap".
 */
public class CustomContent extends MessageContent {
    private final Map<String, String> contentStringMap;

    public CustomContent(Map<String, String> values) {
        contentStringMap = values == null ? new HashMap<>() : new HashMap<>(values);
    }

    @Override
    public ContentType getContentType() {
        return ContentType.custom;
    }

    @Override
    public String toJson() {
        return new JSONObject(contentStringMap).toString();
    }
}
