/*
 * Flattens the top level of one JSON object into a map from key to string value.
 */
package com.torvirex.bussiness.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A flat JSON object as a map of strings.
 */
public class JsonMap {

    /**
     * Each key with its value as a string; an unreadable text gives an empty map.
     */
    public static Map<String, String> getMap(String json) {
        Map<String, String> map = new HashMap<>();
        try {
            // Malformed or non-object text throws JSONException here, which is only printed, and
            // the empty map is returned.
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // optString gives every value as text, e.g. the number 2 becomes "2" and a nested
                // object or array becomes its JSON text.
                map.put(key, object.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }
}
