/*
 * Android backup agent that hands a fixed list of SharedPreferences files to the system backup
 * through one helper, with a static way for app code to tell the system that the data changed.
 */
package fr.braratec.octodroid.tool.data;

import android.app.backup.BackupAgentHelper;
import android.app.backup.BackupManager;
import android.app.backup.SharedPreferencesBackupHelper;
import android.content.Context;

import androidx.annotation.NonNull;

public class DataBackupAgent extends BackupAgentHelper {

    /* ------------------------------------------------------------ */
    /* --------------------------- Public ------------------------- */
    /* ------------------------------------------------------------ */

    public static void requestBackup(@NonNull Context context) {
        // Initiate a backup from a non-agent
        BackupManager backupManager = new BackupManager(context);
        // dataChanged only marks the data for backup; the system calls the agent later, at a time
        // it chooses, so nothing is written before this returns.
        backupManager.dataChanged();
    }

    /* ------------------------------------------------------------ */
    /* ----------------------- Implementation --------------------- */
    /* ------------------------------------------------------------ */

    @Override
    public void onCreate() {
        // Only these preference files are covered, named by file and not by the PREF_ names used
        // for the cloud copy; a set kept in any other file is not part of this backup.
        SharedPreferencesBackupHelper prefs = new SharedPreferencesBackupHelper(
            this,
            "app-config",
            "user-config",
            "temperature-presets",
            "titlebar-config",
            "ssh-commands",
            "alerts",
            "cults-config");

        // The key prefixes this helper's entries in the backup data, and restore routes entries to
        // helpers by it, so changing it would leave data saved under the old key unrestored.
        addHelper("printoid-preferences", prefs);
    }
}
