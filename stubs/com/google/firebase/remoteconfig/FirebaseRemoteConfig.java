// Stand-in for Firebase Remote Config. There is no remote service: the values are the in-app
// defaults (R.xml.remote_config, loaded by App), and fetch-and-activate completes with nothing
// new.
package com.google.firebase.remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the current Firebase app. */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp current = FirebaseApp.getInstance();
        if (instance == null || instance.app != current) {
            instance = new FirebaseRemoteConfig(current);
        }
        return instance;
    }

    /** Drops every value. */
    public synchronized Task<Void> reset() {
        defaults.clear();
        return Tasks.forResult(null);
    }

    /** No fetch ever happens here, so the settings (the fetch interval) have nothing to govern. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** Loads the defaults from an XML resource: a defaultsMap of entry/key/value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> loaded = new HashMap<>();
        try (XmlResourceParser parser = app.getApplicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT;
                 event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) {
                        loaded.put(key, value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Encountered an error while parsing the defaults XML file.", e);
        }
        synchronized (this) {
            // Parsed entries are merged into those already held here; Firebase's setDefaultsAsync
            // instead replaces the whole default set and completes its task only after storing it.
            defaults.putAll(loaded);
        }
        return Tasks.forResult(null);
    }

    /** No remote values exist, so nothing new is ever activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
        // A missing key, or a value that matches neither the true nor the false forms, gives false
        // here with no log line; Firebase's getBoolean logs a warning for those.
        return value != null && value.trim().matches("(?i)1|true|t|yes|y|on");
    }

    public synchronized long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            Log.w(TAG, "[Value: " + value + "] cannot be converted to a long.");
            return 0L;
        }
    }
}
