/*
 * One shared Gson instance with default settings; Gson is thread-safe, so HttpServiceImp can parse
 * with it on its io thread.
 */
package com.ralvefen.houserent.client.utils;

import com.google.gson.Gson;

/**
 * 共用的 Gson 实例, 以及静态的 toJson / fromJson.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    public static Gson getInstance() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return GSON.fromJson(json, clazz);
    }
}
