/*
 * Listener for one widget's LAN image refresh. It logs the outcome and, on success, records in
 * preferences that this widget's last address was on the LAN.
 */
package unnamed;

import android.content.Context;

import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.WidgetProvider;

public final class WidgetLanRefreshListener implements WidgetProvider.WidgetUpdateListener {

    public final Context context;
    public final int appWidgetId;

    public WidgetLanRefreshListener(Context context, int appWidgetId) {
        this.context = context;
        this.appWidgetId = appWidgetId;
    }

    @Override
    public final void onUpdateStatus(boolean success, String error) {
        // A failed refresh writes nothing, so any earlier stored value stays in place.
        Log.i("WidgetSnapshotProvider","onUpdate.refreshImage(LAN).success: "+success);

        // LAN: keep the LAN mode ONLY if image successfully captured (for next refresh).
        if (success)
            WidgetGet.setLastIpIsLANOnPrefs(context, appWidgetId, true);
    }
}
