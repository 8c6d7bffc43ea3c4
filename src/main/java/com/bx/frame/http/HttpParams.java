/*
 * Two insertion-ordered maps hold the request's text fields and files; a repeated key replaces the
 * earlier value but keeps its first place.
 */
package com.bx.frame.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields of one request: text fields, and byte[] files that make the request multipart.
 */
public class HttpParams {
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, byte[]> files = new LinkedHashMap<>();

    public void put(String key, String value) {
        // Null becomes an empty string, so the field map never holds null.
        fields.put(key, value == null ? "" : value);
    }

    public void put(String key, int value) {
        fields.put(key, String.valueOf(value));
    }

    public void put(String key, byte[] value) {
        files.put(key, value);
    }

    public Map<String, String> getFields() {
        return fields;
    }

    public Map<String, byte[]> getFiles() {
        return files;
    }
}
