package fr.braratec.octodroid.widget.profiles;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.WidgetProvider;

/**
 * Home-screen widget that lists every configured OctoPrint profile; tapping a row opens the home
 * activity with that profile's id as an extra.
 */
public class WidgetProfilesProvider extends WidgetProvider {

  @Override
  public void onUpdate(@NonNull Context context,
                       @NonNull AppWidgetManager appWidgetManager,
                       @NonNull int[] appWidgetIdsAll,
                       int appWidgetId,
                       @Nullable OctoPrintProfile.Profile profile,
                       @Nullable String snapshotUrlInternal,
                       @Nullable String snapshotUrlExternal,
                       @NonNull String snapshotUrlDownloaded,
                       @NonNull VideoUtils.VideoUrls videoUrls,
                       @NonNull VideoUtils.VideoUrls videoUrlsExternal,
                       boolean shouldTryToDownloadFromLanFirst,
                       boolean networkNotFound,
                       boolean invalidUrl,
                       boolean repeatedTimeout,
                       @Nullable String serverName,
                       @Nullable String imageThumbnailPath,
                       @NonNull Handler handler,
                       int rotation,
                       boolean flipH,
                       boolean flipV,
                       int widgetBackgroundColor,
                       int widgetTextColor) {
    Log.i("WidgetStarterProv", "onUpdate");

    RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.octo_widget_profiles);


    // Set up the intent that starts the WidgetProfilesService, which will
    // provide the views for this collection.
    Intent intent = new Intent(context, WidgetProfilesService.class);
    // Add the app widget ID to the intent extras.
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
    // The colors are forwarded to the list service, which has no other way to learn this widget's
    // chosen colors.
    intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, appWidgetIdsAll);
    intent.putExtra("background-color", widgetBackgroundColor);
    intent.putExtra("text-color", widgetTextColor);
    // Putting the extras into the data URI makes intents for different widget ids compare as
    // unequal, so each widget gets its own adapter instead of sharing a cached one.
    intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
    // Set up the RemoteViews object to use a RemoteViews adapter.
    // This adapter connects to a RemoteViewsService through the
    // specified intent.
    mView.setRemoteAdapter(appWidgetId, android.R.id.list, intent);

    // Items of a collection cannot set up their own pending intents, so the
    // collection sets up a pending intent template, and each item sets a
    // fill-in intent.
    Intent viewIntent = new Intent(context, HomeActivity.class);
    // Needed because the activity is launched from the launcher, outside any existing task.
    viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    PendingIntent viewPendingIntent;

    // From Android 12 a mutability flag is mandatory, and the template must be mutable so each
    // row's fill-in intent can add its profile id.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      viewPendingIntent = PendingIntent.getActivity(context, 0,
          viewIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    } else {
      viewPendingIntent = PendingIntent.getActivity(context, 0,
          viewIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    // Rows only supply fill-in intents; without this template their clicks would do nothing.
    mView.setPendingIntentTemplate(android.R.id.list, viewPendingIntent);

    // The empty view is displayed when the collection has no items.
    mView.setEmptyView(android.R.id.list, R.id.view_empty);

    // Only the ids in appWidgetIdsAll travel to the service; the other onUpdate arguments are
    // unused by this widget.
    appWidgetManager.updateAppWidget(appWidgetId, mView);

  }

  @Override
  public Class<? extends WidgetProvider> getProviderClass() {
    return WidgetProfilesProvider.class;
  }

}
