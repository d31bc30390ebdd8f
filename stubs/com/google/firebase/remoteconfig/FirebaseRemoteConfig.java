// Stand-in for FirebaseRemoteConfig (com.google.firebase:firebase-config, not served): a fetch completes at once and activates the project's published parameters (parameters.json beside this file), values live in memory, and an absent key reads as Firebase's defaults (false, 0, 0.0, "").
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /** The project's parameters as the console publishes them; the task tells whether any were activated. */
    public Task<Boolean> fetchAndActivate() {
        File published = new File(System.getProperty("stubs.remoteconfig", "stubs/com/google/firebase/remoteconfig/parameters.json"));
        try {
            Map<String, String> parameters = new Gson().fromJson(new String(Files.readAllBytes(published.toPath()), StandardCharsets.UTF_8),
                    new TypeToken<Map<String, String>>() {}.getType());
            values.putAll(parameters);
            return Tasks.forResult(!parameters.isEmpty());
        } catch (IOException e) {
            return Tasks.forException(e);
        }
    }

    public String getString(String key) {
        String value = values.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("yes") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public double getDouble(String key) {
        try {
            return Double.parseDouble(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }
}
