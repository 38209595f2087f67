package fr.braratec.octodroid.tool;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/**
 * Tells the user about a newer version of the app, from the update recorded in the preferences
 * ("update-available", "update-version", "update-changelog", also shown by the debug screen).
 */
public final class UpdateTool {

    private UpdateTool() {
    }

    /**
     * Drops the recorded update once the installed version has reached it; otherwise shows the
     * update dialog when allowed.
     *
     * @param showDialog false when another message was already shown at this start
     */
    public static void checkForUpdate(@Nullable final Activity activity, final boolean showDialog) {
        if (activity == null || activity.isFinishing()) return;
        final SharedPreferences preferences = PreferencesManager.getDefault(activity);
        if (!preferences.getBoolean("update-available", false)) return;

        final String version = preferences.getString("update-version", "");
        if (TextUtils.equals(version, PackagesTool.getInstalledVersion(activity))) {
            preferences.edit().putBoolean("update-available", false).apply();
            return;
        }
        if (!showDialog) return;

        final String flavor = PackagesTool.getVersionInstalledFlavor(activity);
        final String changelog = preferences.getString("update-changelog", "");
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_available_title)
                .setMessage(activity.getString(R.string.update_available_message, flavor, version, changelog))
                .setPositiveButton(R.string.update, (dialog, which) -> PackagesTool.startGooglePlayForCurrent(activity))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
