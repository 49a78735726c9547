/*
 * One shared Gson for the whole SDK. The Type overload reads generic types, as PrefUtil does with
 * a TypeToken for its account map.
 */
package com.pelderia.pay.core;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class JsonMapper {
    private static final JsonMapper INSTANCE = new JsonMapper();
    /**
     * Gson instances may be shared across threads, so one instance serves all callers.
     */
    private final Gson gson = new Gson();

    public static JsonMapper getInstance() {
        return INSTANCE;
    }

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public String toJson(Object o) {
        return gson.toJson(o);
    }
}
