/*
 * Thin wrappers over one shared Gson instance for parsing objects and arrays and for serialising.
 */
package com.selmeria.library.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtil {
    private static final Gson GSON = new Gson();

    public GsonUtil() {
    }

    /**
     * An instance method although it uses only the static Gson, so callers need a GsonUtil object.
     */
    public <T> T parseJsonWithGson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }

    public static String toJson(Object obj) {
        return GSON.toJson(obj);
    }

    /**
     * Parses a JSON array into a list of clazz. Null elements (also what a trailing comma reads
     * as) are left out.
     */
    public static <T> List<T> parseJsonArrayWithGson(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // Throws when the text is not well-formed JSON or its top level is not an array.
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            if (!element.isJsonNull()) {
                list.add(GSON.fromJson(element, clazz));
            }
        }
        return list;
    }
}
