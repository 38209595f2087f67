/*
 * Keeps one app-wide choice of which creation list to show, as a static enum value mirrored in a
 * SharedPreferences file. load reads the stored ordinal. The setter marks the value dirty only
 * when it really changes. save writes it back and clears the flag only when it is dirty, so load
 * should run once before reads and save after edits.
 */
package fr.braratec.octodroid.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;

public final class CultsConfig
{
    //region Constants
    private static final CreationSelection DEFAULT_CREATION_SELECTION = CreationSelection.CULTS_SELECTION;
    //endregion

    //region Fields
    private static CreationSelection creationSelection= DEFAULT_CREATION_SELECTION;
    private static boolean           hasChanged      = false;
    //endregion

    //region Initialization
    public static void load(final Context context)
    {
        final SharedPreferences preferences = PreferencesManager.getCultsConfig(context);

        // The value is stored as the enum ordinal, so reordering or removing constants changes
        // what an existing stored number means. A missing key yields CULTS_SELECTION.
        creationSelection = CreationSelection.values()[preferences.getInt("creation-selection", DEFAULT_CREATION_SELECTION.ordinal())];

        hasChanged = false;
    }

    @SuppressLint("ApplySharedPref")
    public static void save(final Context context)
    {
        if (hasChanged)
        {
            final SharedPreferences.Editor preferenceEditor = PreferencesManager.getCultsConfig(context).edit();
            preferenceEditor.putInt("creation-selection", creationSelection.ordinal());
            // commit writes synchronously, so storage is up to date before the backup manager
            // below is told of the change.
            preferenceEditor.commit();

            DataBackupManager.getInstance().triggerPreferenceChange("CultsConfig:save", context);

            hasChanged = false;
        }
    }
    //endregion

    //region Public methods
    public static boolean hasChanged()
    {
        return hasChanged;
    }

    public static String string()
    {
        return "TitleBarConfig: { creationSelection: " + creationSelection + "}";
    }
    //endregion

    //region Internal methods
    private CultsConfig() { /* EMPTY */ }

    //region Getters and Setters
    @NonNull
    public static CreationSelection getCreationSelection()
    {
        return creationSelection;
    }

    public static void setCreationSelection(final CreationSelection creationSelection)
    {
        // Setting the current value again leaves hasChanged false, so save skips the write.
        if (creationSelection != CultsConfig.creationSelection)
        {
            CultsConfig.creationSelection = creationSelection;
            hasChanged = true;
        }
    }
    //endregion

    public enum CreationSelection
    {
        CULTS_SELECTION,
        LATEST_CREATIONS,
    }
    //endregion
}
