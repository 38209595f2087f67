/*
 * Defines three screen lock levels, each with an icon and a label resource, plus static helpers
 * that read, cycle and store the active level in the settings preferences. getCurrent reads the
 * stored ordinal and, on first use, migrates a boolean setting. next advances to the following
 * level, saves it and shows a toast. canSendCriticalCommands checks the current level and warns
 * the user by vibration and toast when blocked.
 */
package fr.braratec.octodroid.config;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.tool.data.PreferencesManager;
import fr.braratec.octodroid.ui.dialog.BigToast;
import fr.braratec.octodroid.ui.dialog.Toast;

public enum ScreenLockMode
{
    //region Constants
    // @formatter:off
    OFF               (R.drawable.ic_unlocked,        R.string.locker_mode_off),
    CRITICAL_FEATURES (R.drawable.ic_locked_critical, R.string.locker_mode_critical),
    FULL              (R.drawable.ic_locked_full,     R.string.locker_mode_full);
    // @formatter:on
    //endregion

    //region Fields
    @DrawableRes
    private int mIcon;

    @StringRes
    private int mLabel;
    //endregion

    //region Initialization
    ScreenLockMode(@DrawableRes final int icon, @StringRes final int label)
    {
        mIcon = icon;
        mLabel = label;
    }
    //endregion

    //region Public methods
    public static boolean canSendCriticalCommands(final Context context)
    {
        // Only CRITICAL_FEATURES blocks here; OFF and FULL both return true.
        final boolean canSendCriticalCommands = (getCurrent(context) != ScreenLockMode.CRITICAL_FEATURES);
        if (!canSendCriticalCommands)
        {
            new Vibration(context).error();

            // The toast needs an Activity and is posted with runOnUiThread so it shows on the UI
            // thread whatever thread calls this; a non-Activity context only gets the vibration.
            if (context instanceof Activity)
            {
                final Activity activity = (Activity) context;
                activity.runOnUiThread(() -> popCantSendCriticalToast(activity));
            }
        }
        return canSendCriticalCommands;
    }

    public static ScreenLockMode getCurrent(final Context context)
    {
        ScreenLockMode screenLockMode = OFF;

        // A null context gives OFF without touching preferences.
        if (context != null)
        {
            // Load settings
            final SharedPreferences settingsPreferences = PreferencesManager.getSettings(context);

            // Load locker mode
            if (!settingsPreferences.contains("check-update-v6.23"))
            {
                // Migrate old preference
                screenLockMode = settingsPreferences.getBoolean("screen-locked", false) ? FULL : OFF;
                // Migration maps the boolean screen-locked key to FULL when true or OFF when false
                // and stores that as an ordinal. Writing the marker key next makes later calls
                // read screen-lock-mode instead; only the marker's presence matters, never its
                // value.
                saveLockMode(context, screenLockMode);

                settingsPreferences.edit().putBoolean("check-update-v6.23", false).apply();
            }
            else
            {
                // A missing key gives ordinal 0, which is OFF.
                screenLockMode = ScreenLockMode.values()[settingsPreferences.getInt("screen-lock-mode", 0)];
            }
        }

        return screenLockMode;
    }

    private static void popCantSendCriticalToast(final Activity activity)
    {
        new BigToast(activity).pop(R.string.locker_mode_cant_send_critical_commands, Toast.Type.WARNING);
    }

    public static ScreenLockMode next(final Activity activity, final BigToast toast)
    {
        ScreenLockMode screenLockMode;

        final ScreenLockMode currentMode = getCurrent(activity);
        // Cycles OFF to CRITICAL_FEATURES to FULL and back to OFF.
        switch (currentMode)
        {
            case OFF:
                screenLockMode = CRITICAL_FEATURES;
                break;

            case CRITICAL_FEATURES:
                screenLockMode = FULL;
                break;

            case FULL:
            default:
                screenLockMode = OFF;
                break;
        }

        saveLockMode(activity, screenLockMode);
        // The toast text fills the locker_mode string with the new level's label.
        toast.pop(activity.getString(R.string.locker_mode, activity.getString(screenLockMode.getLabel())), Toast.Type.INFO);

        return screenLockMode;
    }

    public static void saveLockMode(final Context context, final ScreenLockMode screenLockMode)
    {
        // apply writes asynchronously, but the in-memory preferences update at once, so an
        // immediate getCurrent already sees the new mode.
        PreferencesManager.getSettings(context)
                          .edit()
                          .putInt("screen-lock-mode", screenLockMode.ordinal())
                          .apply();
    }
    //endregion

    //region Internal methods
    //region Getters and setters
    @DrawableRes
    public int getIcon()
    {
        return mIcon;
    }

    @StringRes
    public int getLabel()
    {
        return mLabel;
    }
    //endregion
    //endregion
}
