/*
 * Holds one temperature card and renders a TemperatureEntry into it as a tinted icon and an HTML
 * string with current and target readings. The constructor finds the card, icon and text views and
 * applies the configured theme. bind then picks one of several string resources depending on
 * whether each reading is positive, zero, or at least 100. It inserts both readings with their
 * colors as hex values plus the caller's separator, and parses the result as HTML.
 */
package fr.braratec.octodroid.fragment.adapter.monitor.holder;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.adapter.monitor.model.TemperatureEntry;
import fr.braratec.octodroid.tool.ColorTool;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerViewHolder;

import unnamed.HtmlUtil;

public class TemperatureViewHolder extends SimpleRecyclerViewHolder {

  // Variables ----------------------------

  public final @NonNull Context       context;
  /**
   * The card container; TemperatureVerticalAdapter rewrites its height after binding.
   */
  public @NonNull View              cvContainer;
  public final @NonNull AppCompatImageView ivTemperatureType;
  public final @NonNull AppCompatTextView  tvTemperatureValue;


  // Constructor ----------------------------

  public TemperatureViewHolder(@NonNull final Context context,
                               @NonNull final View itemView) {
    super(itemView);

    this.context = context;

    // Card.
    cvContainer = itemView.findViewById(R.id.cv_temperature_container);
    // Temperature icon.
    ivTemperatureType = itemView.findViewById(R.id.iv_temperature_type);
    // Temperature value.
    tvTemperatureValue = itemView.findViewById(R.id.tv_temperature_value);

    // Theme.
    int themeIndex = AppConfig.getThemeIndex();
    // Theme is applied once per holder, at creation, using the theme index from AppConfig.
    ThemeManager.applyTheme(context, itemView, themeIndex);
  }


  // Class implementation ----------------------------

  public void bind(@NonNull final TemperatureEntry temperatureEntry,
                         @NonNull final String      separator) {
    // Prepare icon.
    int temperatureIcon = temperatureEntry.getIcon();

    Drawable drawable = AppCompatResources.getDrawable(context, temperatureIcon);

    if (drawable != null) {
      // mutate gives this drawable its own state, so the color filter does not tint other users of
      // the same icon resource.
      drawable.mutate();
      // The entry's current color is a color resource id, resolved here to a color and multiplied
      // into the icon.
      drawable.setColorFilter(ContextCompat.getColor(context, temperatureEntry.getCurrentColor()), PorterDuff.Mode.MULTIPLY);
    }

    // If the drawable could not be loaded this clears the icon.
    ivTemperatureType.setImageDrawable(drawable);

    // Prepare temperature.
    float current = temperatureEntry.getCurrent();
    float target = temperatureEntry.getTarget();

    int currentColor = temperatureEntry.getCurrentColor();
    int targetColor = temperatureEntry.getTargetColor();

    String text;

    if (current > 0 && target > 0) {
      // Readings of 100 or more are rounded to integers while lower ones are passed as floats, so
      // each branch pairs with a string resource formatted for that mix; for example current 215.4
      // and target 60 take the current-high branch with 215 and 60.0.
      if (current >= 100 && target >= 100) {
        text = context.getString(R.string.temperature_fraction_both_high_colored,
                                 Math.round(current),
                                 ColorTool.colorResToHexa(context, currentColor),
                                 Math.round(target),
                                 ColorTool.colorResToHexa(context, targetColor),
                                 separator);
      } else if (current >= 100) {
        text = context.getString(R.string.temperature_fraction_current_high_colored,
                                 Math.round(current),
                                 ColorTool.colorResToHexa(context, currentColor),
                                 target,
                                 ColorTool.colorResToHexa(context, targetColor),
                                 separator);
      } else if (target >= 100) {
        text = context.getString(R.string.temperature_fraction_target_high_colored,
                                 current,
                                 ColorTool.colorResToHexa(context, currentColor),
                                 Math.round(target),
                                 ColorTool.colorResToHexa(context, targetColor),
                                 separator);
      } else {
        text = context.getString(R.string.temperature_fraction_colored,
                                 current,
                                 ColorTool.colorResToHexa(context, currentColor),
                                 target,
                                 ColorTool.colorResToHexa(context, targetColor),
                                 separator);
      }
    } else if (current > 0 && target == 0) {
      // A target of exactly 0 selects the string without a target value; only the two colors and
      // the separator follow the reading.
      text = context.getString(R.string.temperature_fraction_target_off_colored,
                               current,
                               ColorTool.colorResToHexa(context, currentColor),
                               ColorTool.colorResToHexa(context, targetColor),
                               separator);
    } else if (current == 0 && target > 0) {
      text = context.getString(R.string.temperature_fraction_current_off_colored,
                               ColorTool.colorResToHexa(context, currentColor),
                               target,
                               ColorTool.colorResToHexa(context, targetColor),
                               separator);
    } else {
      // Reached when both readings are 0 and also whenever either is negative, since no earlier
      // branch accepts a negative value.
      text = context.getString(R.string.temperature_fraction_off_colored,
                               ColorTool.colorResToHexa(context, currentColor),
                               ColorTool.colorResToHexa(context, targetColor),
                               separator);
    }

    // HTML text.
    Spanned spannedText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
      ? HtmlUtil.fromHtml(text)
      : Html.fromHtml(text);

    // Value.
    tvTemperatureValue.setText(spannedText);
  }
}
