/*
 * Joins strings with commas and no spaces, for example ["a","b"] becomes "a,b".
 */
package com.ralrevex.electricitylife.java.utils;

import java.util.List;

/**
 * List 工具
 */
public class ListUtils {

    /**
     * 用逗号把 list 拼成一个字符串
     */
    public static String join(List<String> list) {
        StringBuilder sb = new StringBuilder();
        // A null list or an empty list both give an empty string; null elements become the text
        // null.
        if (list == null) {
            return "";
        }
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(",");
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
