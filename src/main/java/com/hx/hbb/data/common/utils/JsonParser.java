/*
 * Static Gson helpers that share one Gson instance, which Gson allows across threads.
 */
package com.hx.hbb.data.common.utils;

import com.google.gson.Gson;

/**
 * Json 解析工具
 */
public class JsonParser {

    private static final Gson gson = new Gson();

    public static <T> T parse(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public static String toJson(Object object) {
        return gson.toJson(object);
    }
}
