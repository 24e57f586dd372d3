/*
 * Decides at construction whether data collection is enabled and keeps the given settings
 * provider. It checks a per-key SharedPreferences file first, then the app's manifest meta-data,
 * and otherwise defaults to true.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;

import z7.c_2;

public final class DataCollectionState {
    public final boolean dataCollectionEnabled;
    public final c_2 settingsProvider;

    public DataCollectionState(Context context, String prefsKey, c_2 settingsProvider) {
        Object lock = d0.a_2.a;
        Context storageContext = d0.a_2.e_2.a(context);
        // The preferences file name is a fixed prefix plus prefsKey, so each key reads its own
        // stored flag.
        SharedPreferences sharedPreferences = storageContext.getSharedPreferences("com.google.firebase.common.prefs:" + prefsKey, 0);
        this.settingsProvider = settingsProvider;
        boolean enabled = true;
        if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
            enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
        } else {
            // Fall back to the manifest meta-data default
            try {
                PackageManager packageManager = storageContext.getPackageManager();
                ApplicationInfo applicationInfo;
                BaseBundle bundle;
                // A missing package manager, application info, meta-data or key, or a
                // NameNotFoundException, leaves enabled at true. For example, meta-data set to
                // false with no stored preference yields false.
                if (!(packageManager == null || (applicationInfo = packageManager.getApplicationInfo(storageContext.getPackageName(), 128)) == null || (bundle = applicationInfo.metaData) == null || !bundle.containsKey("firebase_data_collection_default_enabled"))) {
                    enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
                }
            } catch (PackageManager.NameNotFoundException unused) {
            }
        }
        this.dataCollectionEnabled = enabled;
    }
}
