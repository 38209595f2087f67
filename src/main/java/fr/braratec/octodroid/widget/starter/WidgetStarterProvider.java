/*
 * Draws the starter widget as one tappable row that shows the profile's server name and thumbnail.
 * The tap intent comes from the base class's getStarterPendingIntent. Without a profile, the bare
 * layout is pushed so the widget still renders. Background and text colours are applied only when
 * they differ from the default colour resources, so a widget left at the defaults keeps its
 * layout's colours.
 */
package fr.braratec.octodroid.widget.starter;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.WidgetProvider;

public class WidgetStarterProvider extends WidgetProvider {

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

    final RemoteViews mView = new RemoteViews(context.getPackageName(), R.layout.octo_widget_starter);

    // With no profile, the layout is published with no text, image, colours or click intent, and
    // the method returns early.
    if (null == profile) {
      appWidgetManager.updateAppWidget(appWidgetId, mView);
      return;
    }


    // The pending intent is built from the widget id and the profile and is attached to the row
    // container.
    mView.setOnClickPendingIntent(R.id.ll_widget_starter, getStarterPendingIntent(context, appWidgetId, profile));


    mView.setTextViewText(R.id.tv_information_profile_label, profile.getServerName());

    // A null thumbnail falls back to the launcher icon.
    final Bitmap thumbnail = profile.getImageThumbnail();

    if (thumbnail != null) {
      mView.setImageViewBitmap(R.id.iv_icon, thumbnail);
    } else {
      mView.setImageViewResource(R.id.iv_icon, R.drawable.ic_launcher_icon_round);
    }

    if (widgetBackgroundColor != ContextCompat.getColor(context, R.color.widget_white_translucent)) {
      mView.setInt(R.id.ll_widget_starter, "setBackgroundColor", widgetBackgroundColor);
    }

    // The same rule applies to the text: a colour equal to the resolved default is left to the
    // layout.
    if (widgetTextColor != ContextCompat.getColor(context, R.color.text_dark_0)) {
      mView.setInt(R.id.tv_information_profile_label, "setTextColor", widgetTextColor);
    }

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, mView);

  }

  @Override
  public Class<? extends WidgetProvider> getProviderClass() {
    return WidgetStarterProvider.class;
  }
}
