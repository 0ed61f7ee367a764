/*
 * Stand-in for the Firebase Realtime Database client, which no registry serves. It reads the whole
 * database tree as JSON from <firebase_database_url>/.json (a setting pointed at this machine) and
 * hands it to onDataChange on the main thread, or calls onCancelled when nothing answers.
 */
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String path) {
        Object child = value instanceof JSONObject ? ((JSONObject) value).opt(path) : null;
        return new DataSnapshot(child == JSONObject.NULL ? null : child);
    }

    /**
     * For an object this gives JSONObject, not the SDK's Map.
     */
    public Object getValue() {
        return value;
    }
}
