package com.drasanix.india.jplaylistparser.playlist;

import java.util.HashMap;
import java.util.Map;

public class PlaylistEntry {

    private final Map<String, String> properties = new HashMap<>();

    public void set(String key, String value) {
        // A key set twice keeps only the last value. get returns null for an unknown key.
        properties.put(key, value);
    }

    public String get(String key) {
        return properties.get(key);
    }
}
