/*
 * Shows a fixed list of colors as spinner rows, each drawn as a colored bubble, after reading the
 * colors once from an array resource into an int array. The spinner calls getView for the
 * collapsed selection and getDropDownView for each popup row. Both methods reuse a recycled row
 * through a holder kept in the view's tag, then repaint the bubble and the theme colors on every
 * call. findIndexFor and getColorFor convert between a stored color value and its spinner
 * position, so a caller can preselect a saved color and read back the chosen one.
 */
package fr.braratec.octodroid.ui.adapter;

import android.app.Activity;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.ArrayRes;
import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.image.ColorBubbleView;

/**
 * Adapter for a simple spinner with colors.
 *
 * @see android.widget.Adapter
 */
public class ColorSpinnerAdapter extends BaseAdapter {

    /**
     * Supplies the resources, the layout inflater and the context for theme lookups in every row.
     */
    public final Activity activity;

    /**
     * The listed colors.
     */
    public final int[] colors;

    /**
     * Constructor.
     *
     * @param activity      The activity that contains the spinner view.
     * @param colorsArrayId The array resource of the colors to be listed.
     */
    public ColorSpinnerAdapter(@NonNull Activity activity,
                               @ArrayRes int colorsArrayId) {
        this.activity = activity;

        // Load colors from resources.
        final TypedArray typedArray = activity.getResources().obtainTypedArray(colorsArrayId);
        // The array is sized from the typed array, so getCount equals the number of entries in the
        // resource.
        colors = new int[typedArray.length()];

        // The second argument, 0, is the value returned for an entry that has no value.
        for (int i = 0; i < typedArray.length(); i++)
            colors[i] = typedArray.getColor(i, 0);

        // Recycled once every value is copied, since later methods read only the int array.
        typedArray.recycle();
    }

    /**
     * Returns the index of the selected value according to a specified color.
     *
     * @param color The color to retrieve the index for.
     */
    public int findIndexFor(int color) {
        if (colors != null) {
            // Linear search that returns the first match, so if a color appears twice the earlier
            // position wins.
            for (int i = 0; i < colors.length; i++) {
                if (color == colors[i])
                    return i;
            }
        }

        // An unknown color maps to position 0; for example, with colors {red, green} and blue as
        // input, the result is 0 and the spinner shows red.
        return 0;
    }

    /**
     * Returns the color for a specified index.
     *
     * @param index The color's index.
     */
    public int getColorFor(int index) {
        // An index at or past the end returns 0 instead of throwing; for example, with three
        // colors, index 3 gives 0.
        if (colors != null && colors.length > index)
            return colors[index];

        return 0;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Items are not exposed as objects; callers turn the selected position into a color with
        // getColorFor.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getDropDownView(int position,
                                View convertView,
                                ViewGroup parent) {

        final ColorItemHolder itemHolder;

        // Only a fresh row is inflated and searched for its child views; the holder stored in the
        // tag spares those lookups when the row is reused.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_color, parent, false);

            itemHolder = new ColorItemHolder();
            itemHolder.root   = convertView.findViewById(R.id.ll_root);
            itemHolder.bubble = convertView.findViewById(R.id.bubble);
            convertView.setTag(itemHolder);
        } else {
            // The cast holds because every row this adapter creates gets a ColorItemHolder tag in
            // the branch above.
            itemHolder = (ColorItemHolder) convertView.getTag();
        }

        // Set color.
        itemHolder.bubble.setColor(colors[position]);

        // Theme.
        itemHolder.root.setBackgroundColor(ThemeManager.getColorEquivalence(activity,
                                                                            R.color.spinner_popup,
                                                                            AppConfig.getThemeIndex()));
        // Background and theme are reapplied on every bind, so a recycled row takes the current
        // theme index even if it changed after inflation; popup rows use the spinner_popup color.
        ThemeManager.applyTheme(activity,
                                itemHolder.root,
                                AppConfig.getThemeIndex());

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position,
                        View convertView,
                        @NonNull ViewGroup parent) {

        ColorItemHolder itemHolder;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_color, parent, false);

            itemHolder = new ColorItemHolder();
            itemHolder.root   = convertView.findViewById(R.id.ll_root);
            itemHolder.bubble = convertView.findViewById(R.id.bubble);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (ColorItemHolder) convertView.getTag();
        }

        // Set color.
        itemHolder.bubble.setColor(colors[position]);

        // Theme.
        itemHolder.root.setBackgroundColor(ThemeManager.getColorEquivalence(activity,
                                                                            R.color.spinner_dropdown,
                                                                            AppConfig.getThemeIndex()));
        // The collapsed view gets the spinner_dropdown color, unlike the popup rows above.
        ThemeManager.applyTheme(activity,
                                itemHolder.root,
                                AppConfig.getThemeIndex());

        return convertView;
    }

    /**
     * Holder.
     */
    public final class ColorItemHolder {

        /**
         * root carries the themed background; bubble paints the row's color.
         */
        public View   root;
        public ColorBubbleView bubble;
    }
}
