/*
 * Shows a caller-supplied array of drawables as icon-only spinner rows. The collapsed selection
 * and the popup rows inflate different layouts, spinner_icon and spinner_dropdown_icon, but share
 * one holder type that caches the root and image views in the row's tag. Each bind sets the icon,
 * marks it activated and repaints background and theme from the current theme index, so recycled
 * rows follow theme changes.
 */
package fr.braratec.octodroid.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

/**
 * Adapter for a very simple spinner with only icons.
 *
 * @see android.widget.Adapter
 */
public class IconSpinnerAdapter extends BaseAdapter {

    /**
     * Used for the layout inflater and as the context for theme color lookups.
     */
    public final Activity  activity;

    /**
     * The listed icons.
     */
    public final Drawable[] icons;

    /**
     * Constructor.
     *
     * @param activity The activity that contains the spinner view.
     * @param icons     The set of icons to be listed.
     */
    public IconSpinnerAdapter(@NonNull Activity activity,
                              @NonNull Drawable[] icons) {
        this.activity    = activity;
        // The array is stored as given rather than copied, so any later change the caller makes to
        // its elements shows up in rows drawn afterwards.
        this.icons       = icons;
    }

    @Override
    public int getCount() {
        // One row per drawable; position indexes straight into icons.
        return icons.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; callers work with the selected position.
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

        final IconItemHolder itemHolder;

        // Inflate and look up child views only for a new row; reused rows get their holder back
        // from the tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_dropdown_icon, parent, false);

            itemHolder = new IconItemHolder();
            itemHolder.root = convertView.findViewById(R.id.ll_root);
            itemHolder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(itemHolder);
        } else {
            // Safe because every row created here carries an IconItemHolder tag.
            itemHolder = (IconItemHolder) convertView.getTag();
        }

        // Set icon.
        itemHolder.icon.setImageDrawable(icons[position]);
        // Set on every bind so any activated-state styling of the image applies to every row,
        // reused or new.
        itemHolder.icon.setActivated(true);

        // Theme.
        itemHolder.root.setBackgroundColor(ThemeManager.getColorEquivalence(activity,
                                                                            R.color.spinner_popup,
                                                                            AppConfig.getThemeIndex()));
        // Popup rows use the spinner_popup background before the theme is applied to the whole
        // row.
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

        IconItemHolder itemHolder;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The collapsed view inflates spinner_icon, a different layout from the popup rows,
            // though both expose ll_root and icon.
            convertView = inflater.inflate(R.layout.spinner_icon, parent, false);

            itemHolder = new IconItemHolder();
            itemHolder.root = convertView.findViewById(R.id.ll_root);
            itemHolder.icon = convertView.findViewById(R.id.icon);
            convertView.setTag(itemHolder);
        } else {
            itemHolder = (IconItemHolder) convertView.getTag();
        }

        // Set Icon.
        itemHolder.icon.setImageDrawable(icons[position]);
        // Same activated state as the popup rows, so the selected icon looks like its list entry.
        itemHolder.icon.setActivated(true);

        // Theme.
        itemHolder.root.setBackgroundColor(ThemeManager.getColorEquivalence(activity,
                                                                            R.color.spinner_dropdown,
                                                                            AppConfig.getThemeIndex()));
        // The collapsed view uses the spinner_dropdown background color.
        ThemeManager.applyTheme(activity,
                                itemHolder.root,
                                AppConfig.getThemeIndex());

        return convertView;
    }

    /**
     * Holder.
     */
    public final class IconItemHolder {

        /**
         * Both fields are filled in every inflation branch, so binds never find them null.
         */
        public View root;
        public AppCompatImageView icon;
    }
}
