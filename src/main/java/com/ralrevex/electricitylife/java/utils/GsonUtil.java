/*
 * Parses JSON into the given class through one shared static Gson instance; Gson returns null for
 * null input.
 */
package com.ralrevex.electricitylife.java.utils;

import com.google.gson.Gson;

/**
 * Gson 解析工具
 */
public class GsonUtil {

    private static Gson gson = new Gson();

    /**
     * 把 json 字符串转成实体类
     */
    public static <T> T GsonToBean(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }
}
