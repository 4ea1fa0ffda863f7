package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Firebase Remote Config SDK (com.google.firebase:firebase-config), which cannot be had here.
 * There is no network and no fetch: the config keeps the in-app defaults it is given and answers getLong
 * from them; a key without a default gives 0 as in the SDK.
 */
public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
    }

    public void setDefaultsAsync(Map<String, Object> defaultsMap) {
        for (Map.Entry<String, Object> entry : defaultsMap.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
    }

    /** Nothing to fetch: the active values stay the defaults. */
    public void fetchAndActivate() {
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        // A default that is not a whole number throws NumberFormatException here, where the SDK
        // returns 0.
        return value == null ? 0L : Long.parseLong(value);
    }
}
