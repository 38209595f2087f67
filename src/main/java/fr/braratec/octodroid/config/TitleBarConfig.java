/*
 * Holds which items the title bar shows, plus a delay in milliseconds, all as static fields
 * mirrored in the title bar preferences file. load reads each flag and the delay, using the
 * constants when a key is absent. Setters update a field and set hasChanged only for a different
 * value. save writes every key in one synchronous commit when that flag is set, notifies the
 * backup manager and clears the flag. Reads before load return the compiled-in defaults, and edits
 * not followed by save stay only in memory.
 */
package fr.braratec.octodroid.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;

/**
 * Static-only holder; the private constructor below prevents instances.
 */
public final class TitleBarConfig
{
    //region Constants
    private static final boolean ENABLE_SERVER_NAME     = true;
    private static final boolean ENABLE_PRINTER_STATE   = true;
    private static final boolean ENABLE_EXTRUDERS_TEMP  = false;
    private static final boolean ENABLE_HOT_BED_TEMP    = false;
    private static final boolean ENABLE_CHAMBER_TEMP    = false;
    private static final boolean ENABLE_GCODE_PROGRESS  = true;
    private static final boolean ENABLE_REMAINING_TIME  = true;
    private static final boolean ENABLE_FILE_NAME       = false;
    private static final boolean ENABLE_Z_HEIGHT        = false;
    private static final boolean ENABLE_SYSTEM_TEMPERATURE        = false;

    /**
     * Default for changeDelayMs, stored under the change-delay key.
     */
    private static final int     CHANGE_DELAY_MS        = 5000;
    //endregion

    //region Fields
    private static boolean       enableServerName       = ENABLE_SERVER_NAME;
    /**
     * Each field starts at its constant so getters work before load, and load overwrites it from
     * storage.
     */
    private static boolean       enablePrinterState     = ENABLE_PRINTER_STATE;
    private static boolean       enableExtrudersTemp    = ENABLE_EXTRUDERS_TEMP;
    private static boolean       enableHotBedTemp       = ENABLE_HOT_BED_TEMP;
    private static boolean       enableChamberTemp      = ENABLE_CHAMBER_TEMP;
    private static boolean       enableGcodeProgress    = ENABLE_GCODE_PROGRESS;
    private static boolean       enableRemainingTime    = ENABLE_REMAINING_TIME;
    private static boolean       enableFileName         = ENABLE_FILE_NAME;
    private static boolean       enableZHeight          = ENABLE_Z_HEIGHT;
    private static boolean       enableSystemTemperature          = ENABLE_SYSTEM_TEMPERATURE;
    private static int           changeDelayMs          = CHANGE_DELAY_MS;

    /**
     * Starts false by Java default and is shared by every setter; save does nothing while it is
     * false.
     */
    private static boolean hasChanged;
    //endregion

    //region Initialization
    public static void load(final Context context)
    {
        // Every key falls back to its constant, so a missing or empty preferences file loads
        // exactly the defaults listed above.
        final SharedPreferences preferences = PreferencesManager.getTitleBarConfig(context);

        enableServerName = preferences.getBoolean("server-name", ENABLE_SERVER_NAME);
        enablePrinterState = preferences.getBoolean("printer-state", ENABLE_PRINTER_STATE);
        enableExtrudersTemp = preferences.getBoolean("extruders-temp", ENABLE_EXTRUDERS_TEMP);
        enableHotBedTemp = preferences.getBoolean("hotbed-temp", ENABLE_HOT_BED_TEMP);
        enableChamberTemp = preferences.getBoolean("chamber-temp", ENABLE_CHAMBER_TEMP);
        enableGcodeProgress = preferences.getBoolean("gcode-progress", ENABLE_GCODE_PROGRESS);
        enableRemainingTime = preferences.getBoolean("remaining-time", ENABLE_REMAINING_TIME);
        enableFileName = preferences.getBoolean("file-name", ENABLE_FILE_NAME);
        enableZHeight = preferences.getBoolean("z-height", ENABLE_Z_HEIGHT);
        enableSystemTemperature = preferences.getBoolean("system-temperature", ENABLE_SYSTEM_TEMPERATURE);
        // The delay is read as a plain int with no range check, so zero or negative stored values
        // are returned as they are.
        changeDelayMs = preferences.getInt("change-delay", CHANGE_DELAY_MS);

        // Loading makes memory match storage, so any edits not yet saved are discarded along with
        // the flag.
        hasChanged = false;
    }

    @SuppressLint("ApplySharedPref")
    public static void save(final Context context)
    {
        if (hasChanged)
        {
            // All eleven keys are rewritten together, even if only one setter changed a value.
            final SharedPreferences.Editor preferenceEditor = PreferencesManager.getTitleBarConfig(context).edit();
            // Key names here must match those read in load, or a value saved under one name is not
            // found by the other.
            preferenceEditor.putBoolean("server-name", enableServerName);
            preferenceEditor.putBoolean("printer-state", enablePrinterState);
            preferenceEditor.putBoolean("extruders-temp", enableExtrudersTemp);
            preferenceEditor.putBoolean("hotbed-temp", enableHotBedTemp);
            preferenceEditor.putBoolean("chamber-temp", enableChamberTemp);
            preferenceEditor.putBoolean("gcode-progress", enableGcodeProgress);
            preferenceEditor.putBoolean("remaining-time", enableRemainingTime);
            preferenceEditor.putBoolean("file-name", enableFileName);
            preferenceEditor.putBoolean("z-height", enableZHeight);
            preferenceEditor.putBoolean("system-temperature", enableSystemTemperature);
            preferenceEditor.putInt("change-delay", changeDelayMs);
            // commit is synchronous, as the SuppressLint annotation acknowledges, so storage is
            // updated before the backup manager hears of it.
            preferenceEditor.commit();

            // The string argument tags where the change came from.
            DataBackupManager.getInstance().triggerPreferenceChange("TitleBarConfig:save", context);

            // Cleared only after writing, so a second save with no edits in between does nothing.
            hasChanged = false;
        }
    }
    //endregion

    //region Public methods
    public static boolean hasChanged()
    {
        // True between a real change through a setter and the next save or load.
        return hasChanged;
    }

    public static String string()
    {
        // Builds one line naming each field and its current value.
        return "TitleBarConfig: { " +
            "enableServerName: " + enableServerName +
            ", enablePrinterState: " + enablePrinterState +
            ", enableExtrudersTemp: " + enableExtrudersTemp +
            ", enableHotBedTemp: " + enableHotBedTemp +
            ", enableChamberTemp: " + enableChamberTemp +
            ", enableGcodeProgress: " + enableGcodeProgress +
            ", enableRemainingTime: " + enableRemainingTime +
            ", enableFileName: " + enableFileName +
            ", enableZHeight: " + enableZHeight +
            ", enableSystemTemperature: " + enableSystemTemperature +
            ", changeDelayMs: " + changeDelayMs + "}";
    }
    //endregion

    //region Internal methods
    private TitleBarConfig() { /* EMPTY */ }

    //region Getters and Setters
    public static boolean isEnableServerName()
    {
        return enableServerName;
    }

    public static void setEnableServerName(final boolean enableServerName)
    {
        // Setting a flag to its current value is a no-op and leaves hasChanged as it was; every
        // setter below follows this rule.
        if (enableServerName != TitleBarConfig.enableServerName)
        {
            TitleBarConfig.enableServerName = enableServerName;
            hasChanged = true;
        }
    }

    public static boolean isEnablePrinterState()
    {
        return enablePrinterState;
    }

    public static void setEnablePrinterState(final boolean enablePrinterState)
    {
        if (enablePrinterState != TitleBarConfig.enablePrinterState)
        {
            TitleBarConfig.enablePrinterState = enablePrinterState;
            hasChanged = true;
        }
    }

    public static boolean isEnableExtrudersTemp()
    {
        return enableExtrudersTemp;
    }

    public static void setEnableExtrudersTemp(final boolean enableExtrudersTemp)
    {
        if (enableExtrudersTemp != TitleBarConfig.enableExtrudersTemp)
        {
            TitleBarConfig.enableExtrudersTemp = enableExtrudersTemp;
            hasChanged = true;
        }
    }

    public static boolean isEnableHotBedTemp()
    {
        return enableHotBedTemp;
    }

    public static void setEnableHotBedTemp(final boolean enableHotBedTemp)
    {
        if (enableHotBedTemp != TitleBarConfig.enableHotBedTemp)
        {
            TitleBarConfig.enableHotBedTemp = enableHotBedTemp;
            hasChanged = true;
        }
    }

    public static boolean isEnableChamberTemp()
    {
        return enableChamberTemp;
    }

    public static void setEnableChamberTemp(final boolean enableChamberTemp)
    {
        if (enableChamberTemp != TitleBarConfig.enableChamberTemp)
        {
            TitleBarConfig.enableChamberTemp = enableChamberTemp;
            hasChanged = true;
        }
    }

    public static boolean isEnableGcodeProgress()
    {
        return enableGcodeProgress;
    }

    public static void setEnableGcodeProgress(final boolean enableGcodeProgress)
    {
        if (enableGcodeProgress != TitleBarConfig.enableGcodeProgress)
        {
            TitleBarConfig.enableGcodeProgress = enableGcodeProgress;
            hasChanged = true;
        }
    }

    public static boolean isEnableRemainingTime()
    {
        return enableRemainingTime;
    }

    public static void setEnableRemainingTime(final boolean enableRemainingTime)
    {
        if (enableRemainingTime != TitleBarConfig.enableRemainingTime)
        {
            TitleBarConfig.enableRemainingTime = enableRemainingTime;
            hasChanged = true;
        }
    }

    public static boolean isEnableFileName()
    {
        return enableFileName;
    }

    public static void setEnableFileName(final boolean enableFileName)
    {
        if (enableFileName != TitleBarConfig.enableFileName)
        {
            TitleBarConfig.enableFileName = enableFileName;
            hasChanged = true;
        }
    }

    public static boolean isEnableZHeight()
    {
        return enableZHeight;
    }

    public static void setEnableZHeight(final boolean enableZHeight)
    {
        if (enableZHeight != TitleBarConfig.enableZHeight)
        {
            TitleBarConfig.enableZHeight = enableZHeight;
            hasChanged = true;
        }
    }

    public static boolean isEnableSystemTemperature()
    {
        return enableSystemTemperature;
    }

    public static void setEnableSystemTemperature(final boolean enableSystemTemperature)
    {
        if (enableSystemTemperature != TitleBarConfig.enableSystemTemperature)
        {
            TitleBarConfig.enableSystemTemperature = enableSystemTemperature;
            hasChanged = true;
        }
    }

    public static int getChangeDelayMs()
    {
        return changeDelayMs;
    }

    public static void setChangeDelayMs(final int changeDelayMs)
    {
        // For example, with the default 5000 loaded, setChangeDelayMs(5000) leaves hasChanged
        // false. setChangeDelayMs(3000) sets it true, and the next save writes 3000 under
        // change-delay.
        if (changeDelayMs != TitleBarConfig.changeDelayMs)
        {
            TitleBarConfig.changeDelayMs = changeDelayMs;
            hasChanged = true;
        }
    }
    //endregion
    //endregion
}
