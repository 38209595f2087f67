/*
 * Implements a Kotlin Function1 so the downloader can call it with its integer error code. Each
 * call builds a whole new snapshot layout, pushes it to one widget id and then reports a failed
 * update.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.view.View;
import android.widget.RemoteViews;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetProvider;
import fr.braratec.octodroid.widget.snapshot.WidgetSnapshotProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A snapshot could not be had (error code of the downloader): the widget shows its empty state,
 * a tap asks for a new update, and the listener (if any) may try the other address.
 */
public final class SnapshotDownloadFailedCallback implements Function1<Integer, Unit> {

    public final WidgetSnapshotProvider provider;
    public final Context context;
    /**
     * Every id that the update intent will refresh when tapped, while only widgetId is redrawn
     * here.
     */
    public final int[] appWidgetIds;
    public final AppWidgetManager appWidgetManager;
    public final int widgetId;
    /**
     * May be null; then the failure is only logged and drawn.
     */
    public final WidgetProvider.WidgetUpdateListener listener;

    public SnapshotDownloadFailedCallback(final WidgetSnapshotProvider provider, final Context context, final int[] appWidgetIds, final AppWidgetManager appWidgetManager, final int widgetId, final WidgetProvider.WidgetUpdateListener listener) {
        this.provider = provider;
        this.context = context;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.listener = listener;
    }

    @Override
    public Unit invoke(final Integer error) {
        Log.w("WidgetSnapshotProvider", "snapshot error: " + error);

        // A fresh RemoteViews replaces the widget's whole layout, so the empty state must be set
        // here: picture hidden, placeholder shown.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.octo_widget_snapshot);
        remoteViews.setViewVisibility(R.id.iv_snapshot, View.GONE);
        remoteViews.setViewVisibility(R.id.ll_snapshot_empty, View.VISIBLE);
        // The click goes on the streaming frame rather than the picture, because the picture is
        // hidden.
        remoteViews.setOnClickPendingIntent(R.id.fl_video_streaming, provider.getUpdatePendingIntent(context, appWidgetIds));
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

        if (listener != null) {
            // The error code is carried in the status text.
            listener.onUpdateStatus(false, "snapshot error " + error);
        }
        // Function1 must return a value, and Unit.INSTANCE is Kotlin's only Unit.
        return Unit.INSTANCE;
    }
}
