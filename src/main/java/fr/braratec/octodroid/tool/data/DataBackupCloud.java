/*
 * Copies the app's preference sets to a per-user cloud store and writes them back. A backup turns
 * each set into Gson JSON, encodes it, tags it with its PREF_ name and stores the whole list as
 * one CloudSettings whose uuid is also kept locally under "cloud-settings-uuid". Reads of the
 * cloud copy, one-off in needsRestoration or continuous in listenForChanges, end in
 * notifyRestorationNeeded, which compares that local uuid with the cloud one to decide whether a
 * restore would change anything. A restore writes each known set back, records the restored uuid
 * and reloads AppConfig and ServerConfig.
 */
package fr.braratec.octodroid.tool.data;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.braratec.octodroid.Printoid;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.ServerConfig;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.account.listener.OnAccountStorageListener;
import fr.braratec.octodroid.account.model.CloudSetting;
import fr.braratec.octodroid.account.model.CloudSettings;
import fr.braratec.octodroid.tool.EncoderTool;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import unnamed.CompositeCallback;
import unnamed.RestoreSafeCallback;
import unnamed.RestorationCheckCallback;

public class DataBackupCloud implements AbstractDataBackup {

    /* ------------------------------------------------------------ */
    /* ------------------------ Interfaces ----------------------- */
    /* ------------------------------------------------------------ */

    public interface OnRestorationListener {
        /**
         * needed says whether a restore should be offered; settings is the cloud copy when one was
         * read, and null when there is no user, nothing usable is stored, or the read failed.
         */
        void onRestorationNeeded(boolean needed, @Nullable CloudSettings settings);
    }

    public interface RestorationCallback {
        void onRestorationNeeded2(boolean needed, @Nullable CloudSettings settings);
    }

    /* ------------------------------------------------------------ */
    /* ---------------------------- Fields ----------------------- */
    /* ------------------------------------------------------------ */

    @NonNull
    public final Context context;
    /**
     * Holds the two backup options read and written below; the local uuid is read and written
     * through the same getCloudStorage call.
     */
    @NonNull
    public final SharedPreferences cloudPreferences;
    /**
     * Non-null only between listenForChanges and stopListenForChanges; it blocks a second
     * registration and is the handle needed to unregister.
     */
    @Nullable
    public ValueEventListener settingsListener;

    /* ------------------------------------------------------------ */
    /* ------------------------- Constructor --------------------- */
    /* ------------------------------------------------------------ */

    public DataBackupCloud(@NonNull Context context) {
        this.context = context;
        this.cloudPreferences = PreferencesManager.getCloudStorage(context);
    }

    /* ------------------------------------------------------------ */
    /* --------------------------- Public ------------------------- */
    /* ------------------------------------------------------------ */

    public void needsRestoration(final boolean autoRestore, @NonNull final OnRestorationListener listener) {
        // With no signed-in user the answer is a plain no, given at once without reading the
        // cloud.
        final FirebaseUser user = Printoid.get().getFirebaseAccount().getCurrentUser();
        if (user == null) {
            listener.onRestorationNeeded(false, null);
            return;
        }

        Log.v("DataBackupCloud", "needsRestoration.check for user: " + user);
        final RestorationCheckCallback restorationListener = new RestorationCheckCallback(this, listener, autoRestore);

        Printoid.get().getFirebaseStorage().readSettings(new CloudLoadListener(restorationListener));
    }

    /**
     * Runs only when force is set or DataBackupManager records changed preferences. A skip is
     * reported as (false, true), so a caller can tell it from a failure; with no callback only a
     * warning is logged.
     */
    public void backupInCloud(final boolean force, @Nullable OnAccountStorageListener callback) {
        Log.i("DataBackupCloud", "backupInCloud called: force=" + force + ", " +
            "prefsHaveChanged=" + DataBackupManager.getInstance().getPreferenceChanged());
        if (force || DataBackupManager.getInstance().getPreferenceChanged()) {
            // Through this wrapper, an end report that comes back as completed and skipped also
            // clears the recorded changes.
            OnAccountStorageListener listener = new ChangeClearingListener(callback);

            FirebaseUser user = Printoid.get().getFirebaseAccount().getCurrentUser();
            // With no signed-in user nothing is stored and the callback is never called.
            if (user != null) {
                Log.i("DataBackupCloud", "backupInCloud for account: " + user);
                Context context = this.context;

                // toCloudSetting returns null when a set cannot be serialized; the null checks
                // below leave that set out and back up the rest.
                CloudSetting appConfig = toCloudSetting(PreferencesManager.getAppConfig(context),
                                                        PREF_APP_CONFIG);
                CloudSetting octoPrintProfiles = toCloudSetting(PreferencesManager.getOctoPrintProfiles(context),
                                                                PREF_PRINTER_PROFILES);
                CloudSetting editorCommands = toCloudSetting(PreferencesManager.getCommands(context),
                                                             PREF_COMMANDS);
                CloudSetting settings = toCloudSetting(PreferencesManager.getSettings(context),
                                                       PREF_SETTINGS);
                CloudSetting titleBarConfig = toCloudSetting(PreferencesManager.getTitleBarConfig(context),
                                                             PREF_TITLEBAR_CONFIG);
                CloudSetting favoriteFiles = toCloudSetting(PreferencesManager.getFavoriteFiles(context),
                                                            PREF_FAVORITE_FILES);
                CloudSetting alerts = toCloudSetting(PreferencesManager.getAlerts(context),
                                                     PREF_ALERTS);
                CloudSetting cultsConfig = toCloudSetting(PreferencesManager.getCultsConfig(context),
                                                          PREF_CULTS);

                ArrayList<CloudSetting> list = new ArrayList<>();
                if (appConfig != null) {
                    list.add(appConfig);
                }
                if (octoPrintProfiles != null) {
                    list.add(octoPrintProfiles);
                }
                if (editorCommands != null) {
                    list.add(editorCommands);
                }
                if (settings != null) {
                    list.add(settings);
                }
                if (titleBarConfig != null) {
                    list.add(titleBarConfig);
                }
                if (favoriteFiles != null) {
                    list.add(favoriteFiles);
                }
                if (alerts != null) {
                    list.add(alerts);
                }
                if (cultsConfig != null) {
                    list.add(cultsConfig);
                }

                CloudSettings cloudSettings = new CloudSettings(list);
                Printoid.get().getFirebaseStorage().storeSettings(cloudSettings, listener);
                Log.i("DataBackupCloud", "backupInCloud.uuid: " + cloudSettings.getUuid());
                // Saved with apply as soon as the store has been started, not when it finishes, so
                // the local uuid changes whatever outcome the store later reports;
                // notifyRestorationNeeded uses it to tell this device's own backup from a newer
                // one.
                PreferencesManager.getCloudStorage(context)
                                  .edit()
                                  .putString("cloud-settings-uuid", cloudSettings.getUuid())
                                  .apply();
            }
        } else if (callback != null) {
            callback.onOperationEnded(false, true);
        } else {
            Log.w("DataBackupCloud", "backupInCloud: nothing to do");
        }
    }

    /**
     * Reads the cloud copy first and passes it on through CompositeCallback; with no signed-in
     * user the callback gets (false, false) and nothing is read.
     */
    public void restoreFromCloud(@NonNull Context context, final @Nullable OnAccountStorageListener callback) {
        FirebaseUser user = Printoid.get().getFirebaseAccount().getCurrentUser();
        if (user == null) {
            if (callback != null) {
                callback.onOperationEnded(false, false);
            }
            return;
        }

        Log.i("DataBackupCloud", "restoreFromCloud (load first) for account: " + user);
        Printoid.get().getFirebaseStorage().readSettings(
            new CloudLoadListener(new CompositeCallback(this, context, callback)));
    }

    /**
     * Writes a given cloud copy into the local sets. A copy saved by a newer app version is
     * refused: with a stored version code of 120 and 118 installed, onSettingsTooModern is called
     * and nothing is written, while a null or zero code skips this check. On success the callback
     * gets (true, false).
     */
    @SuppressLint("ApplySharedPref")
    public void restoreFromCloud(
        @NonNull Context context,
        final @NonNull CloudSettings cloudSettings,
        @Nullable OnAccountStorageListener callback) {

        FirebaseUser user = Printoid.get().getFirebaseAccount().getCurrentUser();
        if (user == null) {
            if (callback != null) {
                callback.onOperationEnded(false, false);
            }
            return;
        }

        Log.i("DataBackupCloud", "restoreFromCloud for account: " + user);

        if (cloudSettings.getPrintoidVersionCode() != null &&
            cloudSettings.getPrintoidVersionCode() > 0 &&
            cloudSettings.getPrintoidVersionCode() > PackagesTool.getInstalledVersionCode(context)) {
            // Cloud settings were saved by a newer version than the installed one
            Log.i("DataBackupCloud", "restoreFromCloud for account: settings too modern");
            if (callback != null) {
                callback.onSettingsTooModern();
            }
            return;
        }

        SharedPreferences prefs;
        // A setting whose name has no case below is skipped without error.
        for (CloudSetting setting : cloudSettings.getSettings()) {
            switch (setting.getParameters()) {
                case PREF_APP_CONFIG:
                    prefs = PreferencesManager.getAppConfig(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_PRINTER_PROFILES:
                    prefs = PreferencesManager.getOctoPrintProfiles(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_COMMANDS:
                    prefs = PreferencesManager.getCommands(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_SETTINGS:
                    prefs = PreferencesManager.getSettings(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_TITLEBAR_CONFIG:
                    prefs = PreferencesManager.getTitleBarConfig(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_FAVORITE_FILES:
                    prefs = PreferencesManager.getFavoriteFiles(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_ALERTS:
                    prefs = PreferencesManager.getAlerts(context);
                    restorePreferences(prefs, setting);
                    break;
                case PREF_CULTS:
                    prefs = PreferencesManager.getCultsConfig(context);
                    restorePreferences(prefs, setting);
                    break;
            }
        }
        // commit writes the uuid synchronously, so it is on disk before the callback runs, and
        // that callback may restart the app, as RestartOrModernListener does. The new uuid then
        // makes a later check of this same copy report that no restore is needed.
        PreferencesManager.getCloudStorage(context)
                          .edit()
                          .putString("cloud-settings-uuid", cloudSettings.getUuid())
                          .commit();
        // The configs that keep their values once loaded read the restored ones now.
        AppConfig.forceChanged(true);
        AppConfig.load(context);
        ServerConfig.forceChanged(true);
        ServerConfig.load(context);

        if (callback != null) {
            callback.onOperationEnded(true, false);
        }
    }

    public void showSettingsTooModernDialog(@NonNull FragmentActivity activity) {
        DialogFragment.build(activity,
                             R.string.account_alert_settings_too_modern_title,
                             R.string.account_alert_settings_too_modern_message)
                      .show(activity.getSupportFragmentManager(), "settings-too-modern");
    }

    /**
     * Both options default to true, so they stay on until set to false; the setters use apply, so
     * the write to disk happens in the background.
     */
    public boolean isAutoBackupOptionEnabled() {
        return cloudPreferences.getBoolean("enable-automatic-backup", true);
    }

    public void setAutoBackupOptionEnabled(boolean backup) {
        cloudPreferences.edit().putBoolean("enable-automatic-backup", backup).apply();
    }

    public boolean isWarnToRestoreOptionEnabled() {
        return cloudPreferences.getBoolean("enable-automatic-restore", true);
    }

    public void setWarnToRestoreOptionEnabled(boolean restore) {
        cloudPreferences.edit().putBoolean("enable-automatic-restore", restore).apply();
    }

    /**
     * Registers at most one cloud listener: a call made while one is registered changes nothing,
     * so the listener passed in that call is never told anything. Each update goes through the
     * uuid comparison, and a cancellation or an unreadable snapshot reports (false, null).
     */
    public void listenForChanges(final @NonNull OnRestorationListener listener) {
        if (settingsListener == null) {
            settingsListener = new ValueEventListener() {
                @Override
                public final void onCancelled(@NonNull DatabaseError databaseError) {
                    Log.w("DataBackupCloud", "listenForChanges.onCancelled: " + databaseError.getMessage());
                    listener.onRestorationNeeded(false, null);
                }

                @Override
                public final void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    Log.i("DataBackupCloud", "listenForChanges.onDataChange: " + dataSnapshot.getValue());
                    try {
                        CloudSettings settings = dataSnapshot.getValue(CloudSettings.class);
                        // Passing true selects the uuid comparison, so an update carrying the uuid
                        // this device last stored or restored is reported as not needed.
                        notifyRestorationNeeded(settings, listener, true);
                    } catch (Exception e) {
                        Log.e("DataBackupCloud", "listenForChanges.onDataChange.exception: ", e);
                        listener.onRestorationNeeded(false, null);
                    }
                }
            };
            Printoid.get().getFirebaseStorage().listenSettings(settingsListener);
        }
    }

    public void stopListenForChanges() {
        if (settingsListener != null) {
            Printoid.get().getFirebaseStorage().stopListenSettings(settingsListener);
            // Clearing the field lets a later listenForChanges register again.
            settingsListener = null;
        }
    }

    /**
     * Asks the user first; the dialog's answer goes to RestoreSafeCallback together with the
     * activity and this cloud copy.
     */
    public void restoreFromCloudSafe(@NonNull FragmentActivity activity,
                                     @NonNull CloudSettings cloudSettings) {
        Log.i("DataBackupCloud", "restoreFromCloudSafe");
        DialogFragment.build(activity,
                             R.string.account_alert_settings_changed_title,
                             R.string.account_alert_settings_changed_message,
                             R.string.yes,
                             R.string.no,
                             new RestoreSafeCallback(this, activity, cloudSettings))
                      .show(activity.getSupportFragmentManager(), "restore-cloud-settings");
    }

    /* ------------------------------------------------------------ */
    /* ------------------------- Helpers -------------------------- */
    /* ------------------------------------------------------------ */

    public final void notifyRestorationNeeded(
        @Nullable CloudSettings cloudSettings,
        @NonNull OnRestorationListener listener,
        boolean modifications) {

        // Decides the answer from a cloud copy that has been read. No user, a null copy, or a copy
        // with no settings gives (false, null). With modifications set, a restore is needed only
        // if the cloud uuid is non-empty and differs from the local one; without it, any non-empty
        // copy counts as needed.
        final FirebaseUser user = Printoid.get().getFirebaseAccount().getCurrentUser();
        if (user == null) {
            listener.onRestorationNeeded(false, null);
            return;
        }

        Log.v("DataBackupCloud", "needsRestorationInternal.check for user: " + user);

        if (cloudSettings == null || cloudSettings.getSettings().isEmpty()) {
            Log.v("DataBackupCloud", "needsRestoration.null or empty settings");
            listener.onRestorationNeeded(false, null);
        } else if (modifications) {
            // Compare local uuid with the downloaded uuid. If different, it means preferences will be modified
            String localUUUID = PreferencesManager.getCloudStorage(this.context)
                                                  .getString("cloud-settings-uuid", null);
            Log.v("DataBackupCloud", "needsRestoration.localUUID: " + localUUUID);
            Log.v("DataBackupCloud", "needsRestoration.cloudUUID: " + cloudSettings.getUuid());
            // For example, local "a1" and cloud "b2" give true. A device that never synced has a
            // null local uuid, which TextUtils.equals treats as unequal to any cloud uuid, so it
            // also gives true. An empty cloud uuid gives false.
            if (!TextUtils.isEmpty(cloudSettings.getUuid()) &&
                !TextUtils.equals(localUUUID, cloudSettings.getUuid())) {
                Log.d("DataBackupCloud", "needsRestoration.positive");
                listener.onRestorationNeeded(true, cloudSettings);
            } else {
                Log.d("DataBackupCloud", "needsRestoration.negative");
                listener.onRestorationNeeded(false, cloudSettings);
            }
        } else {
            Log.v("DataBackupCloud", "needsRestoration.not safe mode");
            listener.onRestorationNeeded(true, cloudSettings);
        }
    }

    /* ------------------------------------------------------------ */
    /* ---------------------- Static helpers ---------------------- */
    /* ------------------------------------------------------------ */

    @Nullable
    public static CloudSetting toCloudSetting(
        @NonNull SharedPreferences prefs,
        @NonNull String parameters) {
        // Gson turns the set's getAll map into JSON, which EncoderTool then encodes; an exception
        // in either step returns null instead of propagating.
        try {
            String json   = new Gson().toJson(prefs.getAll());
            String encode = EncoderTool.encode(json);
            return new CloudSetting(parameters, encode);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Decodes and parses one stored set, puts each entry into a single editor by its runtime type,
     * and commits once. Nothing is cleared first, so local keys missing from the backup keep their
     * values. A null map, for example from JSON null, returns before anything is written; any
     * exception is logged, and one raised before the commit leaves the set unchanged.
     */
    @SuppressLint("ApplySharedPref")
    public static void restorePreferences(@NonNull SharedPreferences prefs, @NonNull CloudSetting cloudSettings) {
        try {
            final SharedPreferences.Editor editor = prefs.edit();

            String json = EncoderTool.decode(cloudSettings.getContent());
            Map<String, ?> map = new Gson().fromJson(json, new TypeToken<Map<String, ?>>() {}.getType());
            if (map == null) {
                return;
            }

            Set<? extends Map.Entry<String, ?>> set = map.entrySet();
            // The settings as they are here, read once: a number takes back the type its setting has.
            final Map<String, ?> local = prefs.getAll();
            Object value;
            String  key;
            for (Map.Entry<String, ?> entry : set) {
                value = entry.getValue();
                key = entry.getKey();
                // Values of any other type, such as the list a JSON array becomes, match no branch
                // and are not written.
                if (value instanceof Boolean) {
                    editor.putBoolean(key, (Boolean)value);
                } else if (value instanceof Float) {
                    editor.putFloat(key, (Float)value);
                } else if (value instanceof Integer) {
                    editor.putInt(key, (Integer)value);
                } else if (value instanceof Long) {
                    editor.putLong(key, (Long)value);
                } else if (value instanceof String) {
                    editor.putString(key, (String)value);
                } else if (value instanceof Double) {
                    // Gson reads every number of the backup's JSON as a Double, which goes back in the
                    // type the setting has here (the JSON tells no Integer from a Long).
                    final Object here = local.get(key);
                    if (here instanceof Float) {
                        editor.putFloat(key, ((Double)value).floatValue());
                    } else if (here instanceof Integer) {
                        editor.putInt(key, ((Double)value).intValue());
                    } else if (here instanceof Long) {
                        editor.putLong(key, ((Double)value).longValue());
                    }
                }
            }
            // commit writes synchronously, so the restored values are on disk before
            // restoreFromCloud reloads the configs and reports.
            editor.commit();
        } catch (Exception e) {
            Log.e("DataBackupCloud",
                  "restoreSharedPref.exception for " + cloudSettings.getParameters(),
                  e);
        }
    }

}
