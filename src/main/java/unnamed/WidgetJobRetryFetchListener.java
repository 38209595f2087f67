/*
 * Callback for the second attempt to fetch the print job for a job widget, made against another
 * address. On success it logs, stores in preferences the negation of lanFlag as the last-IP-is-LAN
 * setting, and hands the fetched JobModel to the provider to redraw the widget. On failure it only
 * logs. The constructor captures everything updateWidget needs, so the callback can run later on
 * its own.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.job.AbstractWidgetJobProvider;

/**
 * Job fetch 2nd try listener.
 */
public final class WidgetJobRetryFetchListener implements OnFetchListener {

    public final AbstractWidgetJobProvider widgetJobProvider;
    /**
     * Address of this attempt, used only in the log lines.
     */
    public final String ip;
    public final Context context;
    public final int widgetId;
    /**
     * Negated before it is stored, so true here records the last address as not LAN.
     */
    public final boolean lanFlag;
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final OctoPrintProfile.Profile profile;

    public WidgetJobRetryFetchListener(AbstractWidgetJobProvider ctx, String ipAddress, Context context,
                            int widgetId,
                            boolean lanFlag,
                            AppWidgetManager manager,
                            int[] appWidgetIds,
                            OctoPrintProfile.Profile appProfile) {
        widgetJobProvider = ctx;
        ip = ipAddress;
        this.context = context;
        this.widgetId = widgetId;
        this.lanFlag = lanFlag;
        appWidgetManager = manager;
        this.appWidgetIds = appWidgetIds;
        profile = appProfile;
    }

    @Override
    public void onFetched(boolean success, RichResponse response) {
        Context context = this.context;
        int widgetId = this.widgetId;
        AppWidgetManager appWidgetManager = this.appWidgetManager;
        int[] appWidgetIds = this.appWidgetIds;
        final String action = AbstractWidgetJobProvider.ACTION_PRINT;
        OctoPrintProfile.Profile profile = this.profile;
        AbstractWidgetJobProvider ctx = this.widgetJobProvider;
        String str = "AbstractWidgetJobProvider";
        if (success) {
            Log.i(str, "getJob.success for secondIp: " + ip);
            WidgetGet.setLastIpIsLANOnPrefs(context, widgetId, !lanFlag);
            // The returned object is cast to JobModel, so the fetch must be a job request;
            // updateWidget gets the widget ids and profile captured at construction.
            ctx.updateWidget(context, appWidgetManager, appWidgetIds, widgetId, profile, (JobModel) response.getReturnedObject());
            return;
        }
        // On failure the widget is left as it was, and only these two log lines are written.
        Log.w(str, "getJob.failure for secondIp: " + ip);
        Log.i(str, "onJobFailed");
    }
}
