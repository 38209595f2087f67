package unnamed;

import android.view.View;

import androidx.annotation.ColorInt;

import fr.braratec.octodroid.ui.helper.SettingWidgetRowHelper;

/**
 * The background colour panel of a widget settings row was tapped: the row listener gets the widget
 * and the colour it showed when the row was built.
 */
public final class SettingWidgetBackgroundClickListener implements View.OnClickListener {
    public final SettingWidgetRowHelper.OnSettingWidgetRowClickListener listener;
    public final int widgetId;
    public final String widgetType;
    public final String printerName;
    @ColorInt public final int color;

    public SettingWidgetBackgroundClickListener(SettingWidgetRowHelper.OnSettingWidgetRowClickListener listener,
                                           int widgetId, String widgetType, String printerName, @ColorInt int color) {
        this.listener = listener;
        this.widgetId = widgetId;
        this.widgetType = widgetType;
        this.printerName = printerName;
        this.color = color;
    }

    @Override
    public void onClick(View view) {
        listener.onSettingWidgetBackgroundClicked(widgetId, widgetType, printerName, color);
    }
}
