/*
 * Shows string values as spinner rows, either copied from the caller or converted from Integers
 * with String.valueOf. The constructors differ in text size and color: the string and integer
 * varargs forms use text_size_6 and primary text, the dark-text form uses text_size_3, and the
 * last form takes a pixel size. Text size is applied once when a row is inflated, while text, hint
 * color and background are reapplied on every bind. Only the collapsed view honors useDarkText;
 * popup rows keep their layout's text color.
 */
package fr.braratec.octodroid.ui.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.ui.ThemeManager;

import java.util.Arrays;

/**
 * Adapter for a very simple spinner with only text values.
 *
 * @see android.widget.Adapter
 */
public class TextSpinnerAdapter extends BaseAdapter {

    /**
     * Supplies the inflater, the dimension resources and the context for color lookups.
     */
    public final Activity activity;

    /**
     * The listed texts.
     */
    public final String[] texts;

    /**
     * Read on every getView call, so changing this public flag affects rows bound afterwards: true
     * selects dark_text, false selects primary_text.
     */
    public boolean useDarkText;
    /**
     * A pixel value applied with COMPLEX_UNIT_PX when a row is inflated; being final, it matches
     * rows inflated earlier.
     */
    public final int textSize;

    /**
     * Constructor.
     *
     * @param activity The activity that contains the spinner view.
     * @param values   The set of texts to be listed.
     */
    public TextSpinnerAdapter(@NonNull Activity activity,
                              @NonNull String... values) {
        this.activity = activity;
        // Copied so later changes to the caller's array do not alter the listed texts.
        this.texts    = Arrays.copyOf(values, values.length);

        this.useDarkText = false;
        // Pixel size taken from the text_size_6 dimension.
        this.textSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_6);
    }

    /**
     * Constructor.
     *
     * @param activity    The activity that contains the spinner view.
     * @param values      The set of texts to be listed.
     * @param useDarkText True to use dark text instead of default primary text.
     */
    public TextSpinnerAdapter(@NonNull Activity activity,
                              @NonNull String[] values,
                              boolean useDarkText) {
        this.activity    = activity;
        this.texts       = Arrays.copyOf(values, values.length);
        this.useDarkText = useDarkText;

        // This form uses the text_size_3 dimension instead of text_size_6.
        this.textSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_3);
    }

    /**
     * Constructor.
     *
     * @param activity The activity that contains the spinner view.
     * @param values   The set of texts to be listed (integers).
     */
    public TextSpinnerAdapter(@NonNull Activity activity,
                              @NonNull Integer... values) {

        this.activity  = activity;
        this.texts = new String[values.length];
        // Each Integer becomes its decimal string; for example, values {5, 10} give texts {"5",
        // "10"}.
        for (int i = 0; i < values.length; i++)
            texts[i] = String.valueOf(values[i]);

        this.useDarkText = false;
        this.textSize = activity.getResources().getDimensionPixelSize(R.dimen.text_size_6);
    }

    /**
     * Constructor.
     *
     * @param activity The activity that contains the spinner view.
     * @param values   The set of texts to be listed.
     * @param textSize The text size in px.
     */
    public TextSpinnerAdapter(@NonNull Activity activity,
                              @NonNull String[] values,
                              int textSize) {
        this.activity = activity;
        this.texts    = Arrays.copyOf(values, values.length);

        // useDarkText is never assigned here, so it keeps the Java default false and primary text
        // is used.
        this.textSize = textSize;
    }

    @Override
    public int getCount() {
        // One row per stored string.
        return texts.length;
    }

    @Override
    public Object getItem(int position) {
        // No item objects are exposed; callers read texts by the selected position.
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

        final TextItemHolder itemHolder;

        // Size is set only on a fresh row; reused rows already carry it from their own inflation.
        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            convertView = inflater.inflate(R.layout.spinner_dropdown_text, parent, false);

            itemHolder = new TextItemHolder();
            itemHolder.text = convertView.findViewById(android.R.id.text1);

            itemHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            convertView.setTag(itemHolder);
        }
        else
            itemHolder = (TextItemHolder) convertView.getTag();

        // Set text.
        itemHolder.text.setText(texts[position]);
        // Activated on every bind so activated-state styling applies to each row.
        itemHolder.text.setActivated(true);
        // Hint color comes from the theme mapping of text_hint_light for the current theme index.
        itemHolder.text.setHintTextColor(
                ThemeManager.getColorEquivalence(activity,
                                                 R.color.text_hint_light,
                                                 AppConfig.getThemeIndex()));

        // Theme.
        final int bgColor = ThemeManager.getColorEquivalence(activity,
                                                             R.color.spinner_popup,
                                                             AppConfig.getThemeIndex());
        // The layout has no separate root, so the spinner_popup background goes on the text view.
        itemHolder.text.setBackgroundColor(bgColor);

        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position,
                        View convertView,
                        @NonNull ViewGroup parent) {

        TextItemHolder itemHolder;

        if (convertView == null) {
            LayoutInflater inflater = activity.getLayoutInflater();
            // The collapsed view uses spinner_text, a different layout from the popup rows.
            convertView = inflater.inflate(R.layout.spinner_text, parent, false);

            itemHolder = new TextItemHolder();
            itemHolder.text = convertView.findViewById(android.R.id.text1);

            itemHolder.text.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

            convertView.setTag(itemHolder);
        }
        else
            itemHolder = (TextItemHolder) convertView.getTag();

        // Set text.
        if (useDarkText)
            itemHolder.text.setTextColor(ContextCompat.getColor(activity, R.color.dark_text));
        else
            itemHolder.text.setTextColor(ContextCompat.getColor(activity, R.color.primary_text));

        // Text color was chosen just above from useDarkText; the value is set after it.
        itemHolder.text.setText(texts[position]);
        itemHolder.text.setActivated(true);
        itemHolder.text.setHintTextColor(
                ThemeManager.getColorEquivalence(activity,
                                                 R.color.text_hint_light,
                                                 AppConfig.getThemeIndex()));

        // Theme.
        final int bgColor = ThemeManager.getColorEquivalence(activity,
                                                             R.color.spinner_dropdown,
                                                             AppConfig.getThemeIndex());
        // The collapsed view uses the spinner_dropdown background on the text view.
        itemHolder.text.setBackgroundColor(bgColor);

        return convertView;
    }

    /**
     * Holder.
     */
    public final class TextItemHolder {

        /**
         * The only view the holder needs, since both layouts are bound through text1 alone.
         */
        public TextView text;
    }
}
