/*
 * Re-indents JSON text with Gson's pretty printer for readable logs.
 */
package com.selmeria.library.http;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;

/**
 * Pretty-prints JSON for the log; text that is not JSON comes back as it is.
 */
public class LoggingJsonUtil {

    public static String formatJson(String json) {
        try {
            return new GsonBuilder().setPrettyPrinting().create().toJson(JsonParser.parseString(json));
        } catch (RuntimeException e) {
            return json;
        }
    }
}
