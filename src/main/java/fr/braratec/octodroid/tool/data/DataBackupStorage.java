/*
 * Saves ten SharedPreferences stores as Java-serialized maps, one file each, in the settings
 * directory given by StoredFilesTool, and reads them back into the same stores. backup creates or
 * empties that directory and then writes every file. restore reads every file, replaces each
 * store's content, and then reloads AppConfig and ServerConfig. Per-file results go through
 * combineStatuses, so callers see OK, PARTIAL or NOK, or a single status when the run stops early.
 * The files end in .xml but hold object serialization, and restore accepts only the classes in
 * BACKUP_CLASSES.
 */
package fr.braratec.octodroid.tool.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.file.StoredFilesTool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Class used to backup and restore {@link SharedPreferences} within shared storage.
 */
@SuppressWarnings("unchecked")
@SuppressLint("CommitPrefEdits")
public final class DataBackupStorage implements AbstractDataBackup {

    private static final String LOG_TAG = "DataBackupStorage";

    /**
     * Classes that may appear in a serialized {@link SharedPreferences#getAll()} backup.
     */
    private static final Set<String> BACKUP_CLASSES = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "java.util.HashMap",
            "java.util.HashSet",
            "java.lang.String",
            "java.lang.Boolean",
            "java.lang.Number",
            "java.lang.Integer",
            "java.lang.Long",
            "java.lang.Float"
    )));

    /**
     * OK, PARTIAL and NOK are the combined results of a full run. The other values come from
     * single steps, and combineStatuses counts every one of them as a failure.
     */
    public enum Status {
        OK,
        PARTIAL,
        NOK,
        NOK_READ_PERMISSION,
        NOK_WRITE_PERMISSION,
        NOK_NOTHING,
        NOK_FNFE,
        NOK_CNFE,
        NOK_IOE
    }

    /**
     * @param context the context.
     * @return the backup status.
     */
    public static Status backup(@NonNull final Context context) {
        // Only SecurityException is turned into a status here; any other runtime exception reaches
        // the caller.
        try {
            final File backupDirectory = new File(StoredFilesTool.getSettingsDirectory(context));

            Log.i(LOG_TAG, "backup.to folder: " + backupDirectory.getAbsolutePath());

            if (!backupDirectory.exists()) {
                final boolean success = backupDirectory.mkdirs();

                Log.i(LOG_TAG, "backup.folder does not exist, make it (success: " + success + ")");

                if (!success) {
                    return Status.NOK;
                }
            }

            // Clear the directory before storing files.
            deleteRecursively(backupDirectory);

            // All ten arguments are evaluated before combineStatuses runs, so every store is
            // written even when an earlier one fails; for example, 9 OK and 1 NOK_IOE give
            // PARTIAL. The file names must match those read by restore.
            return combineStatuses(
                    backupPreferences(context, PreferencesManager.getAppConfig(context), "app-config.xml"),
                    backupPreferences(context, PreferencesManager.getOctoPrintProfiles(context), "printer-profiles.xml"),
                    backupPreferences(context, PreferencesManager.getTemperatures(context), "temperatures.xml"),
                    backupPreferences(context, PreferencesManager.getCommands(context), "commands.xml"),
                    backupPreferences(context, PreferencesManager.getDefault(context), "default.xml"),
                    backupPreferences(context, PreferencesManager.getSettings(context), "settings.xml"),
                    backupPreferences(context, PreferencesManager.getTitleBarConfig(context), "titlebar-config.xml"),
                    backupPreferences(context, PreferencesManager.getFavoriteFiles(context), "favorite-files.xml"),
                    backupPreferences(context, PreferencesManager.getAlerts(context), "alerts.xml"),
                    backupPreferences(context, PreferencesManager.getCultsConfig(context), "cults.xml")
            );
        } catch (final SecurityException e) {
            return Status.NOK_WRITE_PERMISSION;
        }
    }

    /**
     * @param context the context.
     * @return the restore status.
     */
    public static Status restore(@NonNull final Context context) {
        try {
            final File backupDirectory = new File(StoredFilesTool.getSettingsDirectory(context));

            // Restore only happens if the backup directory is available
            if (backupDirectory.isDirectory() && backupDirectory.exists()) {
                // Each store is restored from its own file on its own. A missing or rejected file
                // leaves that store unchanged while the others are still restored.
                final Status status = combineStatuses(
                        restorePreferences(context, PreferencesManager.getAppConfig(context), "app-config.xml"),
                        restorePreferences(context, PreferencesManager.getOctoPrintProfiles(context), "printer-profiles.xml"),
                        restorePreferences(context, PreferencesManager.getTemperatures(context), "temperatures.xml"),
                        restorePreferences(context, PreferencesManager.getCommands(context), "commands.xml"),
                        restorePreferences(context, PreferencesManager.getDefault(context), "default.xml"),
                        restorePreferences(context, PreferencesManager.getSettings(context), "settings.xml"),
                        restorePreferences(context, PreferencesManager.getTitleBarConfig(context), "titlebar-config.xml"),
                        restorePreferences(context, PreferencesManager.getFavoriteFiles(context), "favorite-files.xml"),
                        restorePreferences(context, PreferencesManager.getAlerts(context), "alerts.xml"),
                        restorePreferences(context, PreferencesManager.getCultsConfig(context), "cults.xml")
                );
                // The configs that keep their values once loaded read the restored ones now.
                AppConfig.forceChanged(true);
                AppConfig.load(context);
                ServerConfig.forceChanged(true);
                ServerConfig.load(context);
                return status;
            }
            // Reached when the settings path is missing or is not a directory; no store is touched
            // and no config is reloaded.
            return Status.NOK_NOTHING;
        } catch (final SecurityException e) {
            return Status.NOK_READ_PERMISSION;
        }
    }

    /**
     * Counts OK against every other value. All OK gives OK, a mix gives PARTIAL and no OK gives
     * NOK, so the specific failure codes are dropped. With no arguments, ok and length are both 0,
     * so the result is OK; 0 OK and 2 failures give NOK.
     */
    public static Status combineStatuses(final Status... statuses) {
        int ok = 0;
        int nok = 0;

        for (final Status status : statuses) {
            if (status == Status.OK) {
                ok++;
            } else {
                nok++;
            }
        }

        if (ok == statuses.length) {
            return Status.OK;
        } else if (ok > 0 && nok > 0) {
            return Status.PARTIAL;
        }
        return Status.NOK;
    }

    /**
     * Writes the map from getAll to backupName in the settings directory. FileOutputStream
     * truncates any earlier content.
     */
    public static Status backupPreferences(@NonNull final Context context, @NonNull final SharedPreferences sharedPreferences, @NonNull final String backupName) {
        ObjectOutputStream writer = null;

        try {
            // The name is appended with no separator, so the directory string has to end with one
            // for the file to land inside it.
            final File file = new File(StoredFilesTool.getSettingsDirectory(context) + backupName);

            if (!file.exists()) {
                // createNewFile returns false only if the file already exists, which here means it
                // appeared after the exists check. Other creation failures throw IOException and
                // end as NOK_IOE.
                if (!file.createNewFile()) {
                    return Status.NOK_WRITE_PERMISSION;
                }
            }

            writer = new ObjectOutputStream(new FileOutputStream(file));

            writer.writeObject(sharedPreferences.getAll());
            writer.close();
            // Nulling writer after a successful close keeps the finally block from flushing and
            // closing it again.
            writer = null;

            return Status.OK;
        } catch (final FileNotFoundException fnfe) {
            // FileNotFoundException must be caught before its superclass IOException for a file
            // that cannot be opened to get its own status.
            Log.e(LOG_TAG, "backupSharedPref.FileNotFoundException: ", fnfe);

            return Status.NOK_FNFE;
        } catch (final IOException ioe) {
            Log.e(LOG_TAG, "backupSharedPref.IOException: ", ioe);

            return Status.NOK_IOE;
        } finally {
            try {
                if (writer != null) {
                    // On a failure path the stream is flushed and closed here, and an error on
                    // close is only logged.
                    writer.flush();
                    writer.close();
                }
            } catch (final IOException ex) {
                Log.e(LOG_TAG, "backupSharedPref.IOException: ", ex);
            }
        }
    }

    /**
     * Replaces the whole content of sharedPreferences with the map read from backupName. The
     * editor commits only after the full map is read and copied, so on any failure the store keeps
     * its old values.
     */
    @SuppressLint("ApplySharedPref")
    public static Status restorePreferences(@NonNull final Context context, @NonNull final SharedPreferences sharedPreferences, @NonNull final String backupName) {
        ObjectInputStream reader = null;

        final SharedPreferences.Editor prefEdit = sharedPreferences.edit();
        boolean result = false;

        try {
            final File file = new File(StoredFilesTool.getSettingsDirectory(context) + backupName);

            // A missing file ends as NOK_READ_PERMISSION and leaves the store untouched.
            if (!file.exists()) {
                return Status.NOK_READ_PERMISSION;
            }

            // Every class descriptor in the stream is checked against BACKUP_CLASSES before it is
            // resolved. java.lang.Number is listed because Integer, Long and Float are written
            // along with their Number superclass descriptor. A rejected name throws
            // InvalidClassException, an IOException, so the method leaves through the IOException
            // branch without committing.
            reader = new ObjectInputStream(new FileInputStream(file)) {
                @Override
                protected Class<?> resolveClass(final ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                    if (!BACKUP_CLASSES.contains(desc.getName())) {
                        throw new InvalidClassException(desc.getName(), "Unexpected class in preferences backup");
                    }
                    return super.resolveClass(desc);
                }
            };

            // clear is only staged on the editor, so after commit any key absent from the backup
            // is gone, and nothing changes before commit.
            prefEdit.clear();

            final Map<String, Object> entries = (Map<String, Object>) reader.readObject();

            for (final Map.Entry<String, Object> entry : entries.entrySet()) {
                final Object v = entry.getValue();
                final String key = entry.getKey();

                // Values of any other type are skipped and so are not restored.
                if (v instanceof Boolean)
                    prefEdit.putBoolean(key, (Boolean) v);
                else if (v instanceof Float)
                    prefEdit.putFloat(key, (Float) v);
                else if (v instanceof Integer)
                    prefEdit.putInt(key, (Integer) v);
                else if (v instanceof Long)
                    prefEdit.putLong(key, (Long) v);
                else if (v instanceof String)
                    prefEdit.putString(key, ((String) v));
                else if (v instanceof Set)
                    prefEdit.putStringSet(key, (Set<String>) v);
            }

            // commit writes synchronously, so the stores hold the restored values before restore
            // reloads the configs.
            prefEdit.commit();
            result = true;
        } catch (final FileNotFoundException fnfe) {
            Log.e(LOG_TAG, "restoreSharedPref.FileNotFoundException: ", fnfe);

            return Status.NOK_FNFE;
        } catch (final IOException ioe) {
            Log.e(LOG_TAG, "restoreSharedPref.IOException: ", ioe);

            return Status.NOK_FNFE;
        } catch (final ClassNotFoundException cnfe) {
            Log.e(LOG_TAG, "restoreSharedPref.ClassNotFoundException: ", cnfe);

            return Status.NOK_CNFE;
        } catch (final Exception ex) {
            // Any other exception, such as a ClassCastException when the root object is not a Map,
            // is only logged; result stays false and the method returns NOK.
            Log.e(LOG_TAG, "restoreSharedPref.Exception: ", ex);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (final IOException ioe) {
                ioe.printStackTrace();
            }
        }

        return result ? Status.OK : Status.NOK;
    }

    /**
     * Deletes every plain file under file, recursing into subdirectories, but never deletes a
     * directory itself, so the folder tree stays in place without files. A null argument, an empty
     * directory or a failed listing does nothing, and failed deletions are not reported.
     */
    public static void deleteRecursively(@Nullable final File file) {
        if (file == null) {
            return;
        }

        if (file.isDirectory() && file.listFiles() != null && file.listFiles().length > 0) {
            for (final File child : file.listFiles()) {
                deleteRecursively(child);
            }
        } else if (!file.isDirectory()) {
            file.delete();
        }
    }

    /**
     * @param context the context.
     * @return {@code true} if there is a backup available.
     */
    public static boolean hasBackup(@NonNull final Context context) {
        final File backupDirectory = new File(StoredFilesTool.getSettingsDirectory(context));

        // True when the settings directory exists and lists at least one entry. An empty
        // subdirectory left by deleteRecursively counts as an entry, so true does not prove that a
        // restorable file exists.
        return backupDirectory.exists() && backupDirectory.isDirectory() && backupDirectory.list() != null && backupDirectory.list().length > 0;
    }
}
