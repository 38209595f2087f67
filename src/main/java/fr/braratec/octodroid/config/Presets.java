/*
 * Holds temperature and fan-speed presets for the whole app as static fields: three values each
 * for two fans, the bed and the chamber, plus three values for each of ten extruders. load fills
 * every field from the temperatures preferences, falling back to the constants, and rebuilds the
 * extruder lists from JSON strings. Setters change a field and raise hasChanged only when the new
 * value differs. save writes every key back in one commit, only when that flag is set, then
 * notifies the backup manager. load must run before any extruder access, because the extruders
 * list exists only after it.
 */
package fr.braratec.octodroid.config;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import fr.braratec.octodroid.tool.data.DataBackupManager;
import fr.braratec.octodroid.tool.data.PreferencesManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

public final class Presets
{
    //region Constants
    private static final int DEFAULT_EXT_0     = 0;
    /**
     * Defaults for each extruder's three presets, used whenever a stored extruder entry is missing
     * or unreadable.
     */
    private static final int DEFAULT_EXT_1     = 100;
    private static final int DEFAULT_EXT_2     = 200;

    private static final int DEFAULT_FAN_0    = 0;
    private static final int DEFAULT_FAN_1    = 50;
    private static final int DEFAULT_FAN_2    = 85;

    private static final int DEFAULT_BED_0    = 0;
    private static final int DEFAULT_BED_1    = 50;
    private static final int DEFAULT_BED_2    = 100;

    private static final int DEFAULT_CHAMBER_0    = 0;
    private static final int DEFAULT_CHAMBER_1    = 45;
    private static final int DEFAULT_CHAMBER_2    = 60;
    //endregion

    //region Fields
    private static int                                fan0     = DEFAULT_FAN_0;
    private static int                                fan1     = DEFAULT_FAN_1;
    private static int                                fan2     = DEFAULT_FAN_2;

    /**
     * The second fan has no defaults of its own and starts from the same values as the first fan.
     */
    private static int                                secondFan0     = DEFAULT_FAN_0;
    private static int                                secondFan1     = DEFAULT_FAN_1;
    private static int                                secondFan2     = DEFAULT_FAN_2;

    private static int                                bed0     = DEFAULT_BED_0;
    private static int                                bed1     = DEFAULT_BED_1;
    private static int                                bed2     = DEFAULT_BED_2;

    private static int                                chamber0     = DEFAULT_CHAMBER_0;
    private static int                                chamber1     = DEFAULT_CHAMBER_1;
    private static int                                chamber2     = DEFAULT_CHAMBER_2;

    /**
     * Outer list is indexed by extruder number 0 to 9, and each inner list holds that extruder's
     * presets; it is null until load runs.
     */
    private static ArrayList<ArrayList<Integer>> extruders;

    /**
     * Dirty flag shared by all setters; save writes nothing while it is false.
     */
    private static boolean                            hasChanged             = false;
    //endregion

    //region Initialization
    public static void load(final Context context)
    {
        final SharedPreferences preferences = PreferencesManager.getTemperatures(context);

        // Each key falls back to its constant when absent, so an empty preferences file reads fan
        // 0/50/85, bed 0/50/100 and chamber 0/45/60.
        fan0 = preferences.getInt("fan-0", DEFAULT_FAN_0);
        fan1 = preferences.getInt("fan-1", DEFAULT_FAN_1);
        fan2 = preferences.getInt("fan-2", DEFAULT_FAN_2);

        secondFan0 = preferences.getInt("second-fan-0", DEFAULT_FAN_0);
        secondFan1 = preferences.getInt("second-fan-1", DEFAULT_FAN_1);
        secondFan2 = preferences.getInt("second-fan-2", DEFAULT_FAN_2);

        bed0 = preferences.getInt("bed-0", DEFAULT_BED_0);
        bed1 = preferences.getInt("bed-1", DEFAULT_BED_1);
        bed2 = preferences.getInt("bed-2", DEFAULT_BED_2);

        chamber0 = preferences.getInt("chamber-0", DEFAULT_CHAMBER_0);
        chamber1 = preferences.getInt("chamber-1", DEFAULT_CHAMBER_1);
        chamber2 = preferences.getInt("chamber-2", DEFAULT_CHAMBER_2);

        final Gson           gson         = new Gson();
        final java.lang.reflect.Type typeForIntegers = new TypeToken<ArrayList<Integer>>() {}.getType();

        // Always rebuilt with exactly ten entries, one per key extruder-0 to extruder-9, however
        // many were stored.
        extruders = new ArrayList<>(10);
        for (int i = 0; i < 10; i++)
        {
            ArrayList<Integer>          extList = null;
            boolean success = false;

            // An absent key returns the empty string, which skips parsing and drops into the
            // defaults below.
            final String jsonExtruderData = preferences.getString("extruder-" + i, "");
            if (!TextUtils.isEmpty(jsonExtruderData))
            {
                // Gson turns a stored array such as [0,100,200] back into a list of Integers; a
                // stored JSON null gives null here and also falls back to defaults.
                extList = gson.fromJson(jsonExtruderData, typeForIntegers);
                if (extList != null) success = true;
            }

            // Each extruder gets its own fresh default list, so editing one extruder never alters
            // another's defaults.
            if (!success)
            {
                extList = new ArrayList<>(3);
                extList.add(DEFAULT_EXT_0);
                extList.add(DEFAULT_EXT_1);
                extList.add(DEFAULT_EXT_2);
            }

            extruders.add(extList);
        }

        // Loaded values match storage, so the dirty flag is cleared even when defaults were
        // substituted.
        hasChanged = false;
    }

    @SuppressLint("ApplySharedPref")
    public static void save(final Context context)
    {
        if (hasChanged)
        {
            // All keys are rewritten on every save, not just the one that changed.
            final SharedPreferences.Editor preferenceEditor = PreferencesManager.getTemperatures(context).edit();
            preferenceEditor.putInt("fan-0", fan0);
            preferenceEditor.putInt("fan-1", fan1);
            preferenceEditor.putInt("fan-2", fan2);

            preferenceEditor.putInt("second-fan-0", secondFan0);
            preferenceEditor.putInt("second-fan-1", secondFan1);
            preferenceEditor.putInt("second-fan-2", secondFan2);

            preferenceEditor.putInt("bed-0", bed0);
            preferenceEditor.putInt("bed-1", bed1);
            preferenceEditor.putInt("bed-2", bed2);

            preferenceEditor.putInt("chamber-0", chamber0);
            preferenceEditor.putInt("chamber-1", chamber1);
            preferenceEditor.putInt("chamber-2", chamber2);

            final Gson              gson        = new Gson();
            final Type typeForIntegers = new TypeToken<ArrayList<Integer>>() {}.getType();

            // Writes one JSON array per extruder under extruder-0, extruder-1 and so on; with the
            // ten lists built by load, this writes ten keys.
            for (int i = 0; i < extruders.size(); i++)
            {
                final ArrayList<Integer>          extList        = extruders.get(i);
                final String jsonExtruderData = gson.toJson(extList, typeForIntegers);
                preferenceEditor.putString("extruder-" + i, jsonExtruderData);
            }

            // commit is synchronous, which the SuppressLint annotation above acknowledges, so the
            // data is stored before the backup manager is notified.
            preferenceEditor.commit();

            DataBackupManager.getInstance().triggerPreferenceChange("Presets:save", context);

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
        // Needs load to have run first, since it reads the extruder count.
        return "Presets: {fan0: " + fan0 + ", fan1: " + fan1 + ", fan2: " + fan2
            + ", secondFan0: " + secondFan0 + ", secondFan1: " + secondFan1 + ", secondFan2: " + secondFan2
            + ", bed0: " + bed0 + ", bed1: " + bed1 + ", bed2: " + bed2
            + ", chamber0: " + chamber0 + ", chamber1: " + chamber1 + ", chamber2: " + chamber2
            + ", extCount: " + extruders.size() + " }";
    }
    //endregion

    //region Internal methods
    private Presets() { /* EMPTY */ }

    //region Getters and Setters
    public static int getFan0()
    {
        return fan0;
    }

    public static void setFan0(final int fan0)
    {
        // Unchanged values are ignored so that hasChanged tracks real edits; every setter below
        // repeats this pattern.
        if (fan0 != Presets.fan0)
        {
            Presets.fan0 = fan0;
            hasChanged = true;
        }
    }

    public static int getFan1()
    {
        return fan1;
    }

    public static void setFan1(final int fan1)
    {
        if (fan1 != Presets.fan1) {
            Presets.fan1 = fan1;
            hasChanged = true;
        }
    }

    public static int getFan2()
    {
        return fan2;
    }

    public static void setFan2(final int fan2)
    {
        if (fan2 != Presets.fan2) {
            Presets.fan2 = fan2;
            hasChanged = true;
        }
    }

    public static int getSecondFan0()
    {
        return secondFan0;
    }

    public static void setSecondFan0(final int secondFan0)
    {
        if (secondFan0 != Presets.secondFan0) {
            Presets.secondFan0 = secondFan0;
            hasChanged = true;
        }
    }

    public static int getSecondFan1()
    {
        return secondFan1;
    }

    public static void setSecondFan1(final int secondFan1)
    {
        if (secondFan1 != Presets.secondFan1) {
            Presets.secondFan1 = secondFan1;
            hasChanged = true;
        }
    }

    public static int getSecondFan2()
    {
        return secondFan2;
    }

    public static void setSecondFan2(final int secondFan2)
    {
        if (secondFan2 != Presets.secondFan2) {
            Presets.secondFan2 = secondFan2;
            hasChanged = true;
        }
    }

    public static int getBed0()
    {
        return bed0;
    }

    public static void setBed0(final int bed0)
    {
        if (bed0 != Presets.bed0) {
            Presets.bed0 = bed0;
            hasChanged = true;
        }
    }

    public static int getBed1()
    {
        return bed1;
    }

    public static void setBed1(final int bed1)
    {
        if (bed1 != Presets.bed1) {
            Presets.bed1 = bed1;
            hasChanged = true;
        }
    }

    public static int getBed2()
    {
        return bed2;
    }

    public static void setBed2(final int bed2)
    {
        if (bed2 != Presets.bed2) {
            Presets.bed2 = bed2;
            hasChanged = true;
        }
    }

    public static int getChamber0()
    {
        return chamber0;
    }

    public static void setChamber0(final int chamber0)
    {
        if (chamber0 != Presets.chamber0) {
            Presets.chamber0 = chamber0;
            hasChanged = true;
        }
    }

    public static int getChamber1()
    {
        return chamber1;
    }

    public static void setChamber1(final int chamber1)
    {
        if (chamber1 != Presets.chamber1) {
            Presets.chamber1 = chamber1;
            hasChanged = true;
        }
    }

    public static int getChamber2()
    {
        return chamber2;
    }

    public static void setChamber2(final int chamber2)
    {
        if (chamber2 != Presets.chamber2) {
            Presets.chamber2 = chamber2;
            hasChanged = true;
        }
    }

    public static int getExt(final int extNumber, final int index1to3)
    {
        // extNumber selects the extruder (0 to 9 after load), and index1to3 is a zero-based
        // position in its list, so 0 to 2 for default lists. Other values throw
        // IndexOutOfBoundsException.
        return  extruders.get(extNumber).get(index1to3);
    }

    public static void setExt(final int extNumber, final int index1to3, final int value)
    {
        // The stored Integer is unboxed here, so this compares values, not references. For
        // example, setExt(0, 1, 100) on default lists changes nothing and leaves hasChanged false.
        if (extruders.get(extNumber).get(index1to3) != value)
        {
            extruders.get(extNumber).set(index1to3, value);
            hasChanged = true;
        }
    }
    //endregion
    //endregion
}
