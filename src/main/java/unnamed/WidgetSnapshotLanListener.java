/*
 * Handles the result of a widget snapshot download that was tried on the LAN address first. It
 * keeps every argument of that attempt; on failure it logs and starts the same download again
 * through the provider, with true after widgetId and a WidgetWanRefreshListener, and on success it
 * stores true as the widget's last-IP-is-LAN preference. The status text is not used.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.WidgetProvider;
import fr.braratec.octodroid.widget.snapshot.WidgetSnapshotProvider;

public final class WidgetSnapshotLanListener implements WidgetProvider.WidgetUpdateListener {

    /**
     * Kept so the retry can call downloadSnapshot on the same provider.
     */
    public final WidgetSnapshotProvider provider;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final OctoPrintProfile.Profile profile;
    /**
     * host, port and secure are passed to the retry unchanged.
     */
    public final String host;
    public final int widgetId;
    public final int port;
    public final boolean secure;
    public final boolean useLan;
    public final int width;
    public final int height;

    @Override
    public void onUpdateStatus(final boolean success, final String s) {

        // Local copies of final fields; reading the fields directly would behave the same.
        final WidgetSnapshotProvider provider = this.provider;
        final Context context = this.context;
        final AppWidgetManager appWidgetManager = this.appWidgetManager;
        final int[] appWidgetIds = this.appWidgetIds;
        final OctoPrintProfile.Profile profile = this.profile;
        final String host = this.host;
        final int widgetId = this.widgetId;
        final int port = this.port;
        final boolean secure = this.secure;
        final boolean useLan = this.useLan;
        final int width = this.width;
        final int height = this.height;

        // Logged before branching, so both outcomes leave a trace.
        Log.i("WidgetSnapshotProvider", "onUpdate.refreshImageLANFirst.success: " + success);

        if (!success) {
            Log.i("WidgetSnapshotProvider", "onUpdate.try WAN IP now");
            // The retry reports to a new WidgetWanRefreshListener, not to this listener, so a failed
            // WAN attempt does not start another retry.
            provider.downloadSnapshot(context, appWidgetManager, appWidgetIds, profile, host, widgetId, true, new WidgetWanRefreshListener(context, widgetId), port, secure, useLan, width, height);

        } else {
            // Only the success path writes this preference here.
            WidgetGet.setLastIpIsLANOnPrefs(context, widgetId, true);
        }
    }

    /**
     * Each argument is stored in the field of the same name.
     */
    public WidgetSnapshotLanListener(final WidgetSnapshotProvider provider, final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds, final OctoPrintProfile.Profile profile, final String host, final int widgetId, final int port,
                              final boolean secure, final boolean useLan, final int width, final int height) {
        this.provider = provider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.profile = profile;
        this.host = host;
        this.widgetId = widgetId;
        this.port = port;
        this.secure = secure;
        this.useLan = useLan;
        this.width = width;
        this.height = height;
    }
}
