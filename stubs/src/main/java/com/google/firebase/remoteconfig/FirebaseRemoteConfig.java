// Stand-in for Firebase Remote Config (not served by the registry). Values are the defaults set in
// code, overlaid by the last activated fetch. A fetch reads a JSON object of string values from the
// URL in the system property "stubs.remoteconfig.url" (the stand-in backend on this machine); with
// no URL set, the fetch fails. Fetches within the minimum interval reuse the last fetched values.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseRemoteConfig {
    public static final String URL_PROPERTY = "stubs.remoteconfig.url";

    private static FirebaseRemoteConfig instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;
    private long lastFetchMillis;
    private long minimumFetchIntervalSeconds = 43200L;

    /**
     * Firebase throws IllegalStateException here when no FirebaseApp has been initialized; this
     * stub needs none.
     */
    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, String> values = new LinkedHashMap<>(defaults);
        values.putAll(activated);
        Map<String, FirebaseRemoteConfigValue> all = new LinkedHashMap<>();
        for (Map.Entry<String, String> e : values.entrySet()) {
            all.put(e.getKey(), new FirebaseRemoteConfigValue(e.getValue()));
        }
        return all;
    }

    public synchronized Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        minimumFetchIntervalSeconds = settings.getMinimumFetchIntervalInSeconds();
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // A byte[] value is stored as the array's String.valueOf text here, where Firebase
            // decodes its bytes as a string.
            defaults.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Void> fetch() {
        long interval;
        synchronized (this) {
            interval = minimumFetchIntervalSeconds;
        }
        return fetch(interval);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // A failed download fails the task with the IOException or JSONException itself, where
        // Firebase fails it with a FirebaseRemoteConfigException.
        return Tasks.call(executor, () -> {
            synchronized (this) {
                if (fetched != null
                        && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalInSeconds * 1000L) {
                    return null;
                }
            }
            Map<String, String> values = download();
            synchronized (this) {
                fetched = values;
                lastFetchMillis = System.currentTimeMillis();
            }
            return null;
        });
    }

    public synchronized Task<Boolean> activate() {
        if (fetched == null || fetched.equals(activated)) return Tasks.forResult(false);
        activated.clear();
        activated.putAll(fetched);
        return Tasks.forResult(true);
    }

    public synchronized Task<Void> reset() {
        defaults.clear();
        activated.clear();
        fetched = null;
        return Tasks.forResult(null);
    }

    private static Map<String, String> download() throws IOException, org.json.JSONException {
        String url = System.getProperty(URL_PROPERTY);
        if (url == null) throw new IOException("No remote config server set in " + URL_PROPERTY);
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (connection.getResponseCode() != 200) throw new IOException("HTTP " + connection.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            }
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.getString(key));
            }
            return values;
        } finally {
            connection.disconnect();
        }
    }
}
