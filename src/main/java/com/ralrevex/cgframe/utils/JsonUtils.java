package com.ralrevex.cgframe.utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtils {

    /**
     * Flattens one JSON object into key/value strings. Nested objects and arrays are kept as JSON
     * text and a JSON null becomes "". Returns null for null or invalid input. The value type is
     * left to the caller, so the result serves Map&lt;String,String&gt; and Map&lt;String,Object&gt;;
     * every value is a String.
     */
    public static <V> Map<String, V> parseKeyAndValueToMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            JSONObject object = new JSONObject(json);
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.get(key);
                map.put(key, value == JSONObject.NULL ? "" : value.toString());
            }
            return (Map<String, V>) map;
        } catch (Exception e) {
            return null;
        }
    }
}
