/*
 * Gives named access to the app's SharedPreferences stores, each opened by file name in private
 * mode from the given Context, while getDefault returns the framework's default store.
 * DataBackupStorage backs up and restores ten of these stores; getPrintoidHub, getCloudStorage and
 * getWidgets are not among them.
 */
package fr.braratec.octodroid.tool.data;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.preference.PreferenceManager;

/**
 * Holds no state, and each call asks the Context again. The file names must stay fixed, because
 * getSharedPreferences opens a new, empty store under any other name.
 */
public final class PreferencesManager {

    // region Keys

    public static final String KEY_FIRST_LAUNCH    = "first-launch";
    public static final String KEY_TUTORIAL_ENDED  = "tutorial-ended";

    // endregion

    public static SharedPreferences getAppConfig(@NonNull final Context context) {
        return context.getSharedPreferences("app-config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getOctoPrintProfiles(@NonNull final Context context) {
        // Profiles live in the file named user-config; DataBackupStorage saves this store as
        // printer-profiles.xml.
        return context.getSharedPreferences("user-config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getTemperatures(@NonNull final Context context) {
        return context.getSharedPreferences("temperature-presets", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getCommands(@NonNull final Context context) {
        return context.getSharedPreferences("ssh-commands", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getPrintoidHub(@NonNull final Context context) {
        return context.getSharedPreferences("printoid-hub", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getCloudStorage(@NonNull final Context context) {
        return context.getSharedPreferences("cloud-storage", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getSettings(@NonNull final Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getTitleBarConfig(@NonNull final Context context) {
        return context.getSharedPreferences("titlebar-config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getFavoriteFiles(@NonNull final Context context) {
        return context.getSharedPreferences("favorite-files", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getAlerts(@NonNull final Context context) {
        return context.getSharedPreferences("alerts", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getCultsConfig(@NonNull final Context context) {
        return context.getSharedPreferences("cults-config", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getWidgets(@NonNull final Context context) {
        return context.getSharedPreferences("widgets", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getDefault(@NonNull final Context context) {
        // The androidx PreferenceManager, not this class, picks this store's file name; the backup
        // saves the store as default.xml.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
