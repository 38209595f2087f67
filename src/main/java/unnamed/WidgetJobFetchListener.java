/*
 * Handles the widget's job request to firstIp. On success it logs, stores isLan as the widget's
 * last-IP-is-LAN preference and updates the widget from the returned JobModel. On failure with a
 * non-empty fallbackIp it logs a warning and requests the job again from fallbackIp, handing a
 * WidgetJobRetryFetchListener the same provider, context, widget ids, isLan flag and profile; on
 * failure without a fallback it does nothing and the widget stays as it was.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.text.TextUtils;

import fr.braratec.octodroid.api.server.http.model.RichResponse;
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetGet;
import fr.braratec.octodroid.widget.job.AbstractWidgetJobProvider;

public final class WidgetJobFetchListener implements OnFetchListener
{

    public final int appWidgetId;
    public final String fallbackIp;
    public final String firstIp;
    public final OctoPrintProfile.Profile profile;
    public final AppWidgetManager appWidgetManager;
    public final int[] appWidgetIds;
    public final AbstractWidgetJobProvider provider;
    public final Context context;
    /**
     * Written to the widget's last-IP-is-LAN preference on success and passed unchanged to the
     * fallback request.
     */
    public final boolean isLan;

    @Override
    public final void onFetched(final boolean b, final RichResponse richResponse) {
        final Context context = this.context;
        final int appWidgetId = this.appWidgetId;
        final boolean isLan = this.isLan;
        final AppWidgetManager appWidgetManager = this.appWidgetManager;
        final int[] appWidgetIds = this.appWidgetIds;
        final OctoPrintProfile.Profile profile = this.profile;
        final String fallbackIp = this.fallbackIp;
        final String actionPrint = AbstractWidgetJobProvider.ACTION_PRINT;
        final AbstractWidgetJobProvider provider = this.provider;
        final String firstIp = this.firstIp;
        if (b) {
            Log.i("AbstractWidgetJobProvider", "getJob.success for firstIp: " + firstIp);
            // The preference is written before the widget update, keyed by appWidgetId.
            WidgetGet.setLastIpIsLANOnPrefs(context, appWidgetId, isLan);
            // The cast requires a successful fetch to carry a JobModel; any other returned type
            // throws ClassCastException.
            provider.updateWidget(context, appWidgetManager, appWidgetIds, appWidgetId, profile, (JobModel)richResponse.getReturnedObject());
        }
        else {
            // TextUtils.isEmpty treats null and the empty string alike, so either one skips the
            // retry.
            if (!TextUtils.isEmpty((CharSequence)fallbackIp)) {
                Log.w("AbstractWidgetJobProvider", "getJob.failure for firstIp: " + firstIp);
                final String fallbackIp2 = fallbackIp;
                final AbstractWidgetJobProvider abstractWidgetJobProvider = provider;
                final Context context2 = context;
                final int n = appWidgetId;
                final AppWidgetManager appWidgetManager2 = appWidgetManager;
                final boolean b3 = isLan;
                final OctoPrintProfile.Profile profile2 = profile;
                final int[] array = appWidgetIds;
                // The retry sends fallbackIp both to its listener and as the address, with the
                // same profile as the first attempt.
                JobService.getJobAsync(new WidgetJobRetryFetchListener(abstractWidgetJobProvider, fallbackIp2, context2, n, b3, appWidgetManager2, array, profile2), fallbackIp2, profile2);
            }
        }
    }

    /**
     * Parameter order differs from field order: fallbackIp comes last.
     */
    public WidgetJobFetchListener(final AbstractWidgetJobProvider provider, final String firstIp, final Context context, final int appWidgetId, final boolean isLan, final AppWidgetManager appWidgetManager, final int[] appWidgetIds, final OctoPrintProfile.Profile profile, final String fallbackIp) {
        this.provider = provider;
        this.firstIp = firstIp;
        this.context = context;
        this.appWidgetId = appWidgetId;
        this.isLan = isLan;
        this.appWidgetManager = appWidgetManager;
        this.appWidgetIds = appWidgetIds;
        this.profile = profile;
        this.fallbackIp = fallbackIp;
    }
}
