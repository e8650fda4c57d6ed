package com.normedex.sdk.nb.utils;

import com.google.gson.Gson;

public class NbDataUtils {
    private static final Gson GSON = new Gson();

    /**
     * JSON text, or any object gson can write (a map, say), read as the given type; null for null.
     */
    public static <T> T getMyType(Object data, Class<T> type) {
        if (data == null) return null;
        String json = data instanceof String ? (String) data : GSON.toJson(data);
        return GSON.fromJson(json, type);
    }
}
