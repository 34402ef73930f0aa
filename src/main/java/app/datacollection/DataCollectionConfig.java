/*
 * Decides once, in the constructor, whether data collection starts enabled for one named instance.
 * It reads a private preferences file first and falls back to the app manifest meta-data. The
 * answer is left in the public, non-final dataCollectionEnabled field.
 */
package app.datacollection;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;

import settings.SettingsStore;

import storage.StorageContexts;

public final class DataCollectionConfig {
    public final Context context;
    public final SettingsStore settings;
    public boolean dataCollectionEnabled;

    public DataCollectionConfig(Context context, String instanceName, SettingsStore settings) {
        // On API 24 and later, the context that StorageContexts returns replaces the given one
        // before anything is read. The preferences, the package lookup and the stored context
        // field all use that replacement.
        if (Build.VERSION.SDK_INT >= 24) {
            context = StorageContexts.createDeviceProtectedStorageContext(context);
        }
        this.context = context;
        // Each instanceName gets its own file, named by appending it to a fixed prefix. Mode 0 is
        // Context.MODE_PRIVATE.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.google.firebase.common.prefs:" + instanceName, 0);
        this.settings = settings;
        boolean contains = sharedPreferences.contains("firebase_data_collection_default_enabled");
        boolean enabled = true;
        // A stored preference wins; otherwise fall back to the manifest meta-data
        if (contains) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Flag 128 is PackageManager.GET_META_DATA, which asks for metaData to be filled.
            // Enabled stays true if the package manager, application info, bundle or key is
            // missing, or if NameNotFoundException is thrown.
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
                    if (applicationInfo != null) {
                        BaseBundle metaData = applicationInfo.metaData;
                        if (metaData != null && metaData.containsKey("firebase_data_collection_default_enabled")) {
                            enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                        }
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {}
        }
        this.dataCollectionEnabled = enabled;
    }
}
