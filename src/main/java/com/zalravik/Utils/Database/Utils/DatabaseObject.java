/*
 * Keeps one row's values in a LinkedHashMap, so keys stay in insertion order. put returns the row
 * itself, so calls can be chained.
 */
package com.zalravik.Utils.Database.Utils;

import java.util.LinkedHashMap;

/**
 * One row, as column name to value.
 */
public class DatabaseObject {

    private LinkedHashMap<String, Object> values = new LinkedHashMap<>();

    public DatabaseObject put(String key, Object value) {
        values.put(key, value);
        return this;
    }

    public Object get(String key) {
        return values.get(key);
    }

    public String getString(String key) {
        return values.get(key) == null ? null : values.get(key).toString();
    }

    public double getDouble(String key) {
        // A missing or null value throws NullPointerException here, and a value that is not a
        // Number throws ClassCastException.
        return ((Number) values.get(key)).doubleValue();
    }
}
