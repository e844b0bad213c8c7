package com.ralrevex.cgframe.utils;

import java.util.Map;

public class MapUtils {

    /**
     * True for a null or empty map.
     */
    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
