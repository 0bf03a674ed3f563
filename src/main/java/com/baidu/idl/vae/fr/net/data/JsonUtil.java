package com.baidu.idl.vae.fr.net.data;

import com.google.gson.Gson;

/**
 * JSON text to and from objects; keys are the field names.
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String encode(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Returns null for an empty text.
     */
    public static <T> T decode(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }
}
