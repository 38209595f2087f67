package fr.braratec.octodroid.ui.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.picker.ColorPanelView;
import fr.braratec.octodroid.widget.WidgetGet;

import java.util.ArrayList;
import java.util.List;

import unnamed.SettingWidgetBackgroundClickListener;
import unnamed.SettingWidgetTextClickListener;

/**
 * A helper to create widget rows views in the settings activity.
 */
public final class SettingWidgetRowHelper
{
  /**
   * Listener for some actions on the settings widget row.
   */
  public interface OnSettingWidgetRowClickListener
  {
    /**
     * Event when the background section of a widget has been clicked.
     *
     * @param widgetId        The id of the widget that has been clicked.
     * @param widgetType      The type of the widget that has been clicked.
     * @param printerName     The printer name.
     * @param currentBgColor  The background current color of the widget.
     */
    void onSettingWidgetBackgroundClicked(int widgetId, @NonNull String widgetType, @NonNull String printerName, @ColorInt int currentBgColor);

    /**
     * Event when the text section of a widget has been clicked.
     *
     * @param widgetId        The id of the widget that has been clicked.
     * @param widgetType      The type of the widget that has been clicked.
     * @param printerName     The printer name.
     * @param currentTxtColor The text current color of the widget.
     */
    void onSettingWidgetTextClicked(int widgetId, @NonNull String widgetType, @NonNull String printerName, @ColorInt int currentTxtColor);
  }

  /**
   * Builds one settings row per job widget id. An empty id array gives an empty list.
   */
  @NonNull
  public static List<View> createWidgetJobViews(@NonNull Context context, @NonNull ViewGroup container, @NonNull OnSettingWidgetRowClickListener onSettingWidgetRowClickListener)
  {
    String widgetType = context.getString(R.string.widget_job_name_reduced);
    int[] widgetIds = WidgetGet.getJobWidgetsIds(context);

    return createRowViews(context, container, widgetIds, widgetType, onSettingWidgetRowClickListener);
  }

  /**
   * Same row building as createWidgetJobViews, but for profiles widgets and their reduced name.
   */
  @NonNull
  public static List<View> createWidgetProfilesViews(@NonNull Context context, @NonNull ViewGroup container, @NonNull OnSettingWidgetRowClickListener onSettingWidgetRowClickListener)
  {
    String widgetType = context.getString(R.string.widget_profiles_name_reduced);
    int[] widgetIds = WidgetGet.getProfilesWidgetsIds(context);

    return createRowViews(context, container, widgetIds, widgetType, onSettingWidgetRowClickListener);
  }

  /**
   * Same row building as createWidgetJobViews, but for starter widgets and their reduced name.
   */
  @NonNull
  public static List<View> createWidgetStarterViews(@NonNull Context context, @NonNull ViewGroup container, @NonNull OnSettingWidgetRowClickListener onSettingWidgetRowClickListener)
  {
    String widgetType = context.getString(R.string.widget_starter_name_reduced);
    int[] widgetIds = WidgetGet.getStarterWidgetsIds(context);

    return createRowViews(context, container, widgetIds, widgetType, onSettingWidgetRowClickListener);
  }

  /**
   * Same row building as createWidgetJobViews, but for snapshot widgets and their reduced name.
   */
  @NonNull
  public static List<View> createWidgetSnapshotViews(@NonNull Context context, @NonNull ViewGroup container, @NonNull OnSettingWidgetRowClickListener onSettingWidgetRowClickListener)
  {
    String widgetType = context.getString(R.string.widget_snapshot_name_reduced);
    int[] widgetIds = WidgetGet.getSnapshotWidgetsIds(context);

    return createRowViews(context, container, widgetIds, widgetType, onSettingWidgetRowClickListener);
  }

  /**
   * Rows follow the order of widgetIds and are not attached to container, so the caller must add
   * them. widgetType is only handed to the click listeners.
   */
  @NonNull
  public static ArrayList<View> createRowViews(@NonNull Context context, @NonNull ViewGroup container, @NonNull int[] widgetIds, @NonNull String widgetType, @NonNull OnSettingWidgetRowClickListener onSettingWidgetRowClickListener)
  {
    final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    // getSystemService may return null. In that case no row is built and an empty list is returned
    // instead of failing.
    if (inflater == null)
    {
      return new ArrayList<>();
    }

    ArrayList<View> rows = new ArrayList<>(widgetIds.length);

    for (int id : widgetIds)
    {
      // attachToRoot is false: container only supplies the layout params, and the row stays
      // detached until the caller adds it.
      View row = inflater.inflate(R.layout.octo_app_settings_widgets_row, container, false);
      TextView title = row.findViewById(R.id.tv_widget_name);
      TextView desc = row.findViewById(R.id.tv_widget_details);

      ColorPanelView panelBackground = row.findViewById(R.id.color_panel_view);
      ColorPanelView panelText = row.findViewById(R.id.color_text_view);

      // Get the Profile.
      OctoPrintProfile.Profile profile = WidgetGet.getProfileFromPrefs(context, id);

      // Get the printer name. If no profile is defined, this widget works for all the available profiles.
      final String printerName = (profile != null) ? profile.getServerName() : context.getString(R.string.all_available_profiles);

      title.setText(printerName);
      desc.setText(context.getString(R.string.widget_id, id));

      // Background color.
      @ColorInt int bgColor = WidgetGet.getSelectedBackgroundColor(context, id);
      panelBackground.setColor(bgColor);

      // Text color.
      @ColorInt int textColor = WidgetGet.getSelectedTextColor(context, id);
      // bgColor and textColor are passed by value to the listeners below. A click reports the
      // colors read when this row was built, so rows must be rebuilt after a color change.
      panelText.setColor(textColor);


      // ---------------------------------------------
      // Listeners
      // ---------------------------------------------

      // COLOR BACKGROUND - LISTENER
      panelBackground.setOnClickListener(new SettingWidgetBackgroundClickListener(onSettingWidgetRowClickListener, id, widgetType, printerName, bgColor));

      // COLOR TEXT - LISTENER
      panelText.setOnClickListener(new SettingWidgetTextClickListener(onSettingWidgetRowClickListener, id, widgetType, printerName, textColor));


      // ---------------------------------------------
      // Themes
      // ---------------------------------------------

      ThemeManager.applyThemeOnView(context, row, AppConfig.getThemeIndex());

      // Add the view to the list.
      rows.add(row);
    }

    return rows;
  }
}
