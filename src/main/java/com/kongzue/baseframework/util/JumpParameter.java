/*
 * Collects key-value parameters in a lazily created HashMap; put returns the same instance so
 * calls chain, and each typed getter returns false, 0 or an empty string when nothing was put or
 * the key is missing.
 */
package com.kongzue.baseframework.util;

import java.util.HashMap;
import java.util.Map;

/**
 * 用于传递Intent参数的类
 */
public class JumpParameter {
    /**
     * Stays null until the first put or cleanAll, so get and the typed getters check it before
     * reading.
     */
    private Map<String, Object> datas;

    public JumpParameter() {

    }

    /**
     * 放入数据，用于Intent跳转传递参数
     *
     * @param key
     * @param value
     * @return 当前实例
     */
    public JumpParameter put(String key, Object value) {
        if (datas == null) {
            datas = new HashMap<>();
        }
        datas.put(key, value);
        return this;
    }

    /**
     * 清空全部传递数据
     *
     * @return 当前实例
     */
    public JumpParameter cleanAll() {
        // Assigns a fresh map instead of clearing the old one, so a map returned earlier by getAll
        // keeps its old entries.
        datas = new HashMap<>();
        return this;
    }

    /**
     * 获取传递数据
     *
     * @param key
     * @return
     */
    public Object get(String key) {
        return datas == null ? null : datas.get(key);
    }

    public boolean getBoolean(String key) {
        // A key mapped to null gives the default; a value of another type throws
        // ClassCastException from the cast.
        return (datas != null && datas.get(key) != null) ? (Boolean) datas.get(key) : false;
    }

    public int getInt(String key) {
        return (datas != null && datas.get(key) != null) ? (Integer) datas.get(key) : 0;
    }

    public String getString(String key) {
        return (datas != null && datas.get(key) != null) ? (String) datas.get(key) : "";
    }

    public double getDouble(String key) {
        // Casting Object to double unboxes only a Double, so an Integer stored under the key
        // throws ClassCastException.
        return (datas != null && datas.get(key) != null) ? (double) datas.get(key) : 0;
    }

    public long getLong(String key) {
        return (datas != null && datas.get(key) != null) ? (long) datas.get(key) : 0;
    }

    public short getShort(String key) {
        return (datas != null && datas.get(key) != null) ? (short) datas.get(key) : 0;
    }

    public float getFloat(String key) {
        return (datas != null && datas.get(key) != null) ? (Float) datas.get(key) : 0;
    }

    public Map<String, Object> getAll() {
        // Returns the live map itself, or null if neither put nor cleanAll has been called.
        return datas;
    }
}
