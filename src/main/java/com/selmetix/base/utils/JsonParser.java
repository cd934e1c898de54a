package com.selmetix.base.utils;

import com.google.gson.Gson;

/**
 * JSON to and from objects, by Gson (fields by name).
 */
public class JsonParser {
    private static final Gson GSON = new Gson();

    public static String object2Json(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T parserObject(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
