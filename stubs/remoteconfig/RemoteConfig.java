// Stand-in for Firebase Remote Config. There is no remote service: the values are the in-app
// defaults (R.xml.remote_config, loaded by App), and fetch-and-activate completes with nothing
// new. Callers use the service's names and its shrunk ones: b() = getInstance(), c = its
// executor, e(int) = setDefaultsAsync(int), a() = fetchAndActivate().
package remoteconfig;

import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import mb.h_2;
import t9.f_2;

public class RemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static final long DEFAULT_MINIMUM_FETCH_INTERVAL = 43200L;
    private static RemoteConfig instance;

    private final f_2 app;
    private final Map<String, String> defaults = new HashMap<>();
    private long minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL;

    /** Runs each config task at once, on the calling thread. */
    public final Executor c = Runnable::run;

    private RemoteConfig(f_2 app) {
        this.app = app;
    }

    /** The instance of the current Firebase app (see t9.f_2). */
    public static synchronized RemoteConfig getInstance() {
        f_2 current = f_2.getInstance();
        if (instance == null || instance.app != current) {
            instance = new RemoteConfig(current);
        }
        return instance;
    }

    public static RemoteConfig b() {
        return getInstance();
    }

    /** Drops every value and setting. */
    public Task<Void> reset() {
        return Tasks.call(c, () -> {
            synchronized (this) {
                defaults.clear();
                minimumFetchIntervalInSeconds = DEFAULT_MINIMUM_FETCH_INTERVAL;
            }
            return null;
        });
    }

    public synchronized void setConfigSettings(h_2 settings) {
        minimumFetchIntervalInSeconds = settings.a;
    }

    /** Loads the defaults from an XML resource: a defaultsMap of entry/key/value. */
    public Task<Void> e(int resourceId) {
        Map<String, String> loaded = new HashMap<>();
        try (XmlResourceParser parser = app.context.getResources().getXml(resourceId)) {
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
            defaults.putAll(loaded);
        }
        return Tasks.forResult(null);
    }

    /** No remote values exist, so nothing new is ever activated. */
    public Task<Boolean> a() {
        return Tasks.forResult(false);
    }

    public synchronized boolean getBoolean(String key) {
        String value = defaults.get(key);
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
