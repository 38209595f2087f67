/*
 * Lists the app's theme names from themes_array, and in the popup shows a colored bubble for each
 * theme taken from theme_colors_array. Names and colors are separate arrays indexed by position;
 * getCount uses the names' length, so the color array needs at least as many entries. Popup rows
 * use a layout with root, bubble and text, while the collapsed view shows only the name through
 * spinner_text. Rows are reused through a holder stored in the tag, and theme-dependent colors are
 * reapplied on every bind.
 */
package fr.braratec.octodroid.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.image.ColorBubbleView;

public class ThemeSpinnerAdapter extends BaseAdapter {

    /**
     * Supplies the resources, the inflater and the context for theme color lookups.
     */
    public final Activity activity;

    /**
     * The listed names.
     */
    public final String[] names;

    /**
     * The listed color.
     */
    public final int[] colors;

    /**
     * Constructor.
     *
     * @param activity      The activity that contains the spinner view.
     */
    public ThemeSpinnerAdapter(@NonNull Activity activity) {
        this.activity = activity;

        final Resources resources = activity.getResources();

        // The names fix the row count; colors are read by the same positions.
        this.names = resources.getStringArray(R.array.themes_array);

        // Load colors from resources.
        final TypedArray typedArray = resources.obtainTypedArray(R.array.theme_colors_array);
        // Sized from the typed array; an entry with no value becomes 0 through the default
        // argument below.
        colors = new int[typedArray.length()];

        for (int i = 0; i < typedArray.length(); i++)
            colors[i] = typedArray.getColor(i, 0);

        // Recycled once the colors are copied into the int array.
        typedArray.recycle();
    }

    @Override
    public int getCount() {
        // Count follows names, so colors[position] in popup rows needs colors at least as long.
        return names.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; callers use the selected position directly.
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

        final ThemeItemHolder itemHolder;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The popup layout provides root, bubble and text, all cached in the holder for reuse.
            convertView = inflater.inflate(R.layout.spinner_dropdown_theme_text, parent, false);

            itemHolder = new ThemeItemHolder();
            itemHolder.root   = convertView.findViewById(R.id.root);
            itemHolder.bubble = convertView.findViewById(R.id.bubble);
            itemHolder.text   = convertView.findViewById(android.R.id.text1);
            convertView.setTag(itemHolder);
        }
        else
            itemHolder = (ThemeItemHolder) convertView.getTag();

        // Set name.
        itemHolder.text.setText(names[position]);
        // Activated on every bind so activated-state styling applies to each row.
        itemHolder.text.setActivated(true);
        // Hint color from the theme mapping of text_hint_light for the current theme index.
        itemHolder.text.setHintTextColor(
                ThemeManager.getColorEquivalence(activity,
                                                 R.color.text_hint_light,
                                                 AppConfig.getThemeIndex()));

        // Theme.
        final int bgColor = ThemeManager.getColorEquivalence(activity,
                                                             R.color.spinner_popup,
                                                             AppConfig.getThemeIndex());
        // Popup rows paint the spinner_popup color on the whole row.
        itemHolder.root.setBackgroundColor(bgColor);
        // The bubble shows the theme color at the same position as the name.
        itemHolder.bubble.setColor(colors[position]);

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position,
                        View convertView,
                        @NonNull ViewGroup parent) {

        ThemeItemHolder itemHolder;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The collapsed row uses spinner_text and caches only text; root and bubble stay null
            // here.
            convertView = inflater.inflate(R.layout.spinner_text, parent, false);

            itemHolder = new ThemeItemHolder();
            itemHolder.text = convertView.findViewById(android.R.id.text1);
            convertView.setTag(itemHolder);
        }
        else
            itemHolder = (ThemeItemHolder) convertView.getTag();

        // Set name.
        itemHolder.text.setText(names[position]);
        itemHolder.text.setActivated(true);
        // Same hint color mapping as the popup rows.
        itemHolder.text.setHintTextColor(
                ThemeManager.getColorEquivalence(activity,
                                                 R.color.text_hint_light,
                                                 AppConfig.getThemeIndex()));

        // Theme.
        final int bgColor = ThemeManager.getColorEquivalence(activity,
                                                             R.color.spinner_dropdown,
                                                             AppConfig.getThemeIndex());
        // With no root cached, the spinner_dropdown background is set on the text view itself.
        itemHolder.text.setBackgroundColor(bgColor);

        return convertView;
    }

    /**
     * Holder.
     */
    public static final class ThemeItemHolder {

        /**
         * root and bubble are filled only for popup rows; text is filled for both layouts.
         */
        public View            root;
        public ColorBubbleView  bubble;
        public TextView        text;
    }
}
