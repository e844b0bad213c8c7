package com.ralrevex.cgframe.tools;

import android.text.TextUtils;

import java.util.Map;

public class ToolKit {

    /**
     * True when the map is non-null and holds a non-empty value under key.
     */
    public static boolean hasValue(Map<String, String> map, String key) {
        return map != null && !TextUtils.isEmpty(map.get(key));
    }
}
