/*
 * Lists the languages given by LocaleTool.Language, showing each label as text and, in the popup,
 * a flag image beside it. Labels and flag resource ids come from two separate arrays loaded once
 * in the constructor and indexed by the same position. Both arrays must therefore stay aligned,
 * with flags at least as long as labels, whose length drives getCount. The collapsed view shows
 * only the text through spinner_text, while popup rows use a layout with root, flag and text
 * views.
 */
package fr.braratec.octodroid.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.printoid.wearlibrary.tool.LocaleTool;

/**
 * Adapter for a simple spinner with a proposition of languages (to display associated flag).
 *
 * @see android.widget.Adapter
 */
public class LanguageSpinnerAdapter extends BaseAdapter {

    /**
     * Supplies the labels, the inflater and the context for theme color lookups.
     */
    public final Activity activity;

    /**
     * The listed labels.
     */
    public final String[]         labels;
    /**
     * The listed flags.
     */
    @DrawableRes
    public final int[]    flags;

    /**
     * Constructor.
     *
     * @param activity      The activity that contains the spinner view.
     */
    public LanguageSpinnerAdapter(@NonNull Activity activity) {
        this.activity = activity;

        this.labels = LocaleTool.Language.getLabels(activity);
        // Flag resource ids parallel to labels: flags[i] is drawn next to labels[i].
        this.flags  = LocaleTool.Language.getFlags();
    }

    @Override
    public int getCount() {
        // The count comes from labels, so every position below is also read from flags in popup
        // rows.
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; callers map the selected position back to a language
        // themselves.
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

        final LanguageItemHolder itemHolder;

        // A new popup row fills all three holder fields; reused rows take the holder from the tag.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_dropdown_flag_text, parent, false);

            itemHolder = new LanguageItemHolder();
            itemHolder.root  = convertView.findViewById(R.id.root);
            itemHolder.flag  = convertView.findViewById(R.id.flag);
            // The text view uses the platform id text1, not an app id.
            itemHolder.text  = convertView.findViewById(android.R.id.text1);
            convertView.setTag(itemHolder);
        }
        else
            itemHolder = (LanguageItemHolder) convertView.getTag();

        // Set label.
        itemHolder.text.setText(labels[position]);
        // Marked activated on every bind so activated-state styling in the layout applies to each
        // row.
        itemHolder.text.setActivated(true);
        // The hint color is resolved through the theme mapping of text_hint_light for the current
        // theme index.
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
        // Looked up by position in the parallel flags array.
        itemHolder.flag.setImageResource(flags[position]);

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position,
                        View convertView,
                        @NonNull ViewGroup parent) {

        LanguageItemHolder itemHolder;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The collapsed row fills only text in its holder; root and flag stay null, so this
            // method must not use them.
            convertView = inflater.inflate(R.layout.spinner_text, parent, false);

            itemHolder = new LanguageItemHolder();
            itemHolder.text = convertView.findViewById(android.R.id.text1);
            convertView.setTag(itemHolder);
        }
        else
            itemHolder = (LanguageItemHolder) convertView.getTag();

        // Set label.
        itemHolder.text.setText(labels[position]);
        itemHolder.text.setActivated(true);
        itemHolder.text.setHintTextColor(
                ThemeManager.getColorEquivalence(activity,
                                                 R.color.text_hint_light,
                                                 AppConfig.getThemeIndex()));

        // Theme.
        final int bgColor = ThemeManager.getColorEquivalence(activity,
                                                             R.color.spinner_dropdown,
                                                             AppConfig.getThemeIndex());
        // With no root in this layout, the spinner_dropdown background goes on the text view
        // itself.
        itemHolder.text.setBackgroundColor(bgColor);

        return convertView;
    }

    /**
     * Holder.
     */
    public final class LanguageItemHolder {

        /**
         * root and flag are set only for popup rows; text is set in both layouts.
         */
        public View                root;
        public AppCompatImageView  flag;
        public TextView            text;
    }
}
