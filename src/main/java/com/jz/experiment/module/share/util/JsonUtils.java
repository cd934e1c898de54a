/*
 * Wraps API results in a four-key JSON envelope and parses request JSON, using one shared Gson
 * instance. A success always carries code 200 and a null message.
 */
package com.jz.experiment.module.share.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/** The web API's JSON: every answer in one envelope {isSuccess, errorCode, errorMsg, data}. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String successfulJson(Object data) {
        return envelope(true, 200, null, data);
    }

    private static String envelope(boolean success, int code, String message, Object data) {
        // LinkedHashMap keeps insertion order, so the envelope's keys are written in exactly this
        // order.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("isSuccess", success);
        map.put("errorCode", code);
        map.put("errorMsg", message);
        map.put("data", data);
        return GSON.toJson(map);
    }

    public static <T> T parseJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }
}
