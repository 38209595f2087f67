/*
 * Maps a command's stored icon index to a drawable resource in one fixed array and falls back to
 * index 0 for any value out of range. getIcon turns that resource into a Drawable. getAllIcons
 * loads every entry in array order, so position i of its result is the icon for index i.
 */
package fr.braratec.octodroid.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;

/**
 * The icons a command can be given, by index (the index is what a command stores). An index out
 * of the list gives the first icon.
 */
public final class IconChooserManager {

    /**
     * The order is binding: commands keep indexes into this array, so reordering or removing
     * entries changes the icons of saved commands, while appending at the end leaves them
     * unchanged.
     */
    @DrawableRes
    private static final int[] ICONS = {
            R.drawable.ic_command,
            R.drawable.ic_power,
            R.drawable.ic_psu_on,
            R.drawable.ic_psu_off,
            R.drawable.ic_reboot,
            R.drawable.ic_restart,
            R.drawable.ic_print,
            R.drawable.ic_play,
            R.drawable.ic_pause,
            R.drawable.ic_stop,
            R.drawable.ic_printer,
            R.drawable.ic_nozzle,
            R.drawable.ic_bed,
            R.drawable.ic_temperature_2,
            R.drawable.ic_fan,
            R.drawable.ic_extrude,
            R.drawable.ic_retract,
            R.drawable.ic_height,
            R.drawable.ic_camera,
            R.drawable.ic_timelapse,
            R.drawable.ic_gcode_scripts,
            R.drawable.ic_plugin,
            R.drawable.ic_settings,
            R.drawable.ic_spool,
            R.drawable.ic_link,
            R.drawable.ic_info,
            R.drawable.ic_warning
    };

    private IconChooserManager() {
    }

    @DrawableRes
    public static int getIconResource(@Nullable final Context context, final int index) {
        // The array has 27 entries (0 to 26), so an index of -1 or 27 both give ic_command.
        return ICONS[index >= 0 && index < ICONS.length ? index : 0];
    }

    @Nullable
    public static Drawable getIcon(@NonNull final Context context, final int index) {
        return ContextCompat.getDrawable(context, getIconResource(context, index));
    }

    @NonNull
    public static Drawable[] getAllIcons(@NonNull final Context context) {
        final Drawable[] icons = new Drawable[ICONS.length];
        for (int i = 0; i < ICONS.length; i++) {
            // Each entry is resolved through the given context, so the drawables follow that
            // context's resources and theme.
            icons[i] = ContextCompat.getDrawable(context, ICONS[i]);
        }
        return icons;
    }
}
