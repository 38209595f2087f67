/*
 * Called by the snapshot downloader with the fetched bitmap. Each call builds a complete new
 * snapshot layout from the values captured in the constructor, pushes it to widgetId and then
 * reports success to the listener. The instance is tied to one widget and one profile.
 */
package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetProvider;
import fr.braratec.octodroid.widget.snapshot.WidgetSnapshotProvider;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A snapshot arrived: the widget shows it under the profile name, in the widget's colours. A tap
 * on the picture asks for a new one, a tap on the name opens the app on that profile.
 */
public final class SnapshotDownloadSucceededCallback implements Function1<Bitmap, Unit> {

    public final WidgetSnapshotProvider provider;
    public final Context context;
    /**
     * Only logged, as whether this was the second attempt; it does not change what is drawn.
     */
    public final boolean networkNotFound;
    /**
     * May be null; then the name text and its click stay as the layout has them.
     */
    public final OctoPrintProfile.Profile profile;
    /**
     * Colour ints, compared below against the layout's default colours.
     */
    public final int backgroundColor;
    public final int textColor;
    public final int[] appWidgetIds;
    public final AppWidgetManager appWidgetManager;
    public final int widgetId;
    /**
     * May be null; then nothing is reported.
     */
    public final WidgetProvider.WidgetUpdateListener listener;

    public SnapshotDownloadSucceededCallback(final WidgetSnapshotProvider provider, final Context context, final boolean networkNotFound, final OctoPrintProfile.Profile profile, final int backgroundColor, final int textColor,
                                             final int[] appWidgetIds, final AppWidgetManager appWidgetManager, final int widgetId, final WidgetProvider.WidgetUpdateListener listener) {
        this.provider = provider;
        this.context = context;
        this.networkNotFound = networkNotFound;
        this.profile = profile;
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.appWidgetIds = appWidgetIds;
        this.appWidgetManager = appWidgetManager;
        this.widgetId = widgetId;
        this.listener = listener;
    }

    @Override
    public Unit invoke(final Bitmap bitmap) {
        Log.i("WidgetSnapshotProvider", "snapshot downloaded, second attempt: " + networkNotFound);

        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.octo_widget_snapshot);
        // A fresh RemoteViews keeps nothing from the failure layout, so the picture must be made
        // visible and the placeholder hidden again here.
        remoteViews.setImageViewBitmap(R.id.iv_snapshot, bitmap);
        remoteViews.setViewVisibility(R.id.iv_snapshot, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.ll_snapshot_empty, View.GONE);
        // Here the tap target is the picture itself, and it refreshes every id in appWidgetIds.
        remoteViews.setOnClickPendingIntent(R.id.iv_snapshot, provider.getUpdatePendingIntent(context, appWidgetIds));

        if (profile != null) {
            remoteViews.setTextViewText(R.id.tv_information_profile_name, profile.getServerName());
            // Opens the app on this widget's own profile, so widgetId is passed along.
            remoteViews.setOnClickPendingIntent(R.id.tv_information_profile_name, provider.getStarterPendingIntent(context, widgetId, profile));
        }
        // Colours are set only when they differ from the layout's own (as the job widget does).
        if (backgroundColor != ContextCompat.getColor(context, R.color.widget_white_translucent)) {
            // setInt calls the view's setBackgroundColor by name. For example, a backgroundColor
            // equal to widget_white_translucent skips this call and keeps the layout's background.
            remoteViews.setInt(R.id.fl_video_streaming, "setBackgroundColor", backgroundColor);
        }
        if (textColor != ContextCompat.getColor(context, R.color.text_dark_0)) {
            remoteViews.setInt(R.id.tv_information_profile_name, "setTextColor", textColor);
        }
        // The layout is pushed before the listener hears of success.
        appWidgetManager.updateAppWidget(widgetId, remoteViews);

        if (listener != null) {
            // A null message goes with success, since there is no error to tell.
            listener.onUpdateStatus(true, null);
        }
        return Unit.INSTANCE;
    }
}
