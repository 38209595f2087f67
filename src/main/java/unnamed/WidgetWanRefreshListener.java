/*
 * Logs the outcome of a WAN widget refresh and, when it succeeded, records in the preferences that
 * this widget's last address was not the LAN one.
 */
package unnamed;

import android.content.Context;

import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.WidgetProvider;

public final class WidgetWanRefreshListener implements WidgetProvider.WidgetUpdateListener {

    public final Context context;
    public final int     widgetId;

    public WidgetWanRefreshListener(final Context _context, int _widgetId) {
        this.context  = _context;
        this.widgetId = _widgetId;
    }

    @Override
    public final void onUpdateStatus(boolean success, String msg) {
        Log.i("WidgetSnapshotProvider", "onUpdate.refreshImage(WAN).success: " + success);
        // On failure the stored LAN flag is left unchanged.
        if (success) {
            WidgetGet.setLastIpIsLANOnPrefs(this.context, this.widgetId, false);
        }
    }
}
