package com.ralrevex.cgframe.utils.jsonutils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Untyped JSON access: objects become maps of strings, nested objects and arrays stay JSON text.
 */
public class JSONUtils {

    /**
     * Returns null for null or invalid input. A JSON null becomes "".
     */
    public static Map<String, String> parseKeyAndValueToMap(String json) {
        if (json == null) {
            return null;
        }
        try {
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns an empty list for null, empty or invalid input. Entries that are not objects are
     * skipped.
     */
    public static ArrayList<Map<String, String>> parseKeyAndValueToMapList(String jsonArray) {
        ArrayList<Map<String, String>> list = new ArrayList<>();
        if (jsonArray == null) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    list.add(toMap(object));
                }
            }
        } catch (Exception e) {
            list.clear();
        }
        return list;
    }

    private static Map<String, String> toMap(JSONObject object) throws Exception {
        Map<String, String> map = new HashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.get(key);
            map.put(key, value == JSONObject.NULL ? "" : value.toString());
        }
        return map;
    }
}
