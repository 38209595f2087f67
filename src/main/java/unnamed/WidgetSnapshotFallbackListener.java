/*
 * The constructor captures everything the LAN retry needs, so that retry reuses the same widget,
 * profile and display settings. The widget's stored LAN flag ends true when the LAN retry succeeds
 * and false when the WAN attempt succeeds. It stays unchanged when both attempts fail.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.WidgetProvider;
import fr.braratec.octodroid.widget.snapshot.WidgetSnapshotProvider;

/**
 * Handles the result of the WAN-first snapshot attempt: on failure it retries through the LAN
 * address it carries, on success it records that WAN worked.
 */
public final class WidgetSnapshotFallbackListener implements WidgetProvider.WidgetUpdateListener {

    public final WidgetSnapshotProvider provider;
    public final Context context;
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final OctoPrintProfile.Profile profile;
    public final String lanUrl;
    public final int widgetId;
    public final int rotation;
    public final boolean flipH;
    public final boolean flipV;
    public final int backgroundColor;
    public final int textColor;

    /**
     * Every value except lanUrl goes unchanged into the retry, so a LAN snapshot is drawn with the
     * same rotation, flips and colors as the WAN one would have been.
     */
    public WidgetSnapshotFallbackListener(final WidgetSnapshotProvider provider, final Context context, final AppWidgetManager appWidgetManager, final int[] appWidgetIds, final OctoPrintProfile.Profile profile, final String lanUrl, final int widgetId,
                                          final int rotation, final boolean flipH, final boolean flipV, final int backgroundColor, final int textColor) {
        this.provider = provider;
        this.context = context;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.profile = profile;
        this.lanUrl = lanUrl;
        this.widgetId = widgetId;
        this.rotation = rotation;
        this.flipH = flipH;
        this.flipV = flipV;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void onUpdateStatus(final boolean success, final String msg) {
        Log.i("WidgetSnapshotProvider", "onUpdate.refreshImageWANFirst.success: " + success);

        // The message argument is not read; only the success flag picks the branch.
        if (!success) {
            Log.i("WidgetSnapshotProvider", "onUpdate.try LAN IP now");
            // The retry reports only whether LAN worked; a failed LAN attempt starts no other one.
            provider.downloadSnapshot(context, appWidgetManager, appWidgetIds, profile, lanUrl, widgetId, true,
                    (lanSuccess, lanMsg) -> {
                        if (lanSuccess) {
                            // Example: WAN fails, then LAN succeeds, so the preference becomes
                            // true for this widget.
                            WidgetGet.setLastIpIsLANOnPrefs(context, widgetId, true);
                        }
                    },
                    rotation, flipH, flipV, backgroundColor, textColor);
        } else {
            // A WAN success writes false even if an earlier refresh stored true, so the preference
            // follows the most recent route that worked.
            WidgetGet.setLastIpIsLANOnPrefs(context, widgetId, false);
        }
    }
}
