/*
 * Refreshes a snapshot widget by downloading one webcam image from one URL and handing the other
 * URL to a listener. onUpdate chooses the order. With LAN-first, the internal snapshot URL is
 * downloaded and the external one goes to a LAN listener. Otherwise, the external URL is
 * downloaded first and the internal one is held by a fallback listener. downloadSnapshot wraps
 * each attempt in a downloader built with the profile, rotation, flips and a timeout. Its success
 * and failure callbacks receive the widget ids, the colours and the listener.
 */
package fr.braratec.octodroid.widget.snapshot;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.video.snapshot.AdvancedSnapshotDownloader;
import fr.braratec.octodroid.widget.WidgetProvider;

import unnamed.WidgetSnapshotFallbackListener;
import unnamed.WidgetSnapshotLanListener;
import unnamed.SnapshotDownloadFailedCallback;
import unnamed.SnapshotDownloadSucceededCallback;

public class WidgetSnapshotProvider extends WidgetProvider {

  public static final int DEFAULT_VALUE = 0;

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
    Log.i("WidgetSnapshotProvider", "onUpdate." + "try LAN IP first: " + shouldTryToDownloadFromLanFirst);
    // Both branches read the same two snapshot URLs and differ only in which one is downloaded now
    // and which one the listener holds. networkNotFound is passed as false on this first try,
    // whatever the parameter says.
    if (shouldTryToDownloadFromLanFirst) {
      final String cameraUrl  = videoUrls.getSnapshot();
      final String cameraExternalUrl  = videoUrlsExternal.getSnapshot();

      // LAN-first: cameraUrl is downloaded now, and WidgetSnapshotLanListener is built with
      // cameraExternalUrl.
      downloadSnapshot(context, appWidgetManager, appWidgetIdsAll, profile, cameraUrl, appWidgetId, false, new WidgetSnapshotLanListener(this, context, appWidgetManager, appWidgetIdsAll, profile, cameraExternalUrl, appWidgetId, rotation, flipH, flipV, widgetBackgroundColor, widgetTextColor), rotation, flipH, flipV, widgetBackgroundColor, widgetTextColor);
    }
    else {
      final String cameraUrl = videoUrls.getSnapshot();
      final String cameraExternalUrl = videoUrlsExternal.getSnapshot();

      // External-first: cameraExternalUrl is downloaded now, and WidgetSnapshotFallbackListener is
      // built with cameraUrl.
      downloadSnapshot(context, appWidgetManager, appWidgetIdsAll, profile, cameraExternalUrl, appWidgetId, false, new WidgetSnapshotFallbackListener(this, context, appWidgetManager, appWidgetIdsAll, profile, cameraUrl, appWidgetId, rotation, flipH, flipV, widgetBackgroundColor, widgetTextColor), rotation, flipH, flipV, widgetBackgroundColor, widgetTextColor);
    }
  }

  @Override
  public Class<? extends WidgetProvider> getProviderClass() {
    return WidgetSnapshotProvider.class;
  }

  /**
   * Builds one downloader per call and starts it. The outcome reaches the widget only through the
   * two callbacks built here, and both receive the same listener, which may be null.
   */
  public final void downloadSnapshot(@NonNull Context context,
                                     @NonNull AppWidgetManager appWidgetManager,
                                     @NonNull int[] appWidgetIdsAll,
                                     @Nullable OctoPrintProfile.Profile profile,
                                     @NonNull String snapshotUrl,
                                     int appWidgetId,
                                     boolean networkNotFound,
                                     @Nullable WidgetUpdateListener listener,
                                     int rotationValue,
                                     boolean flipH,
                                     boolean flipV,
                                     int widgetBackgroundColor,
                                     int widgetTextColor) {
    // DOWNLOAD_TIMEOUT_MS is inherited from WidgetProvider. The success callback also gets
    // networkNotFound and the colours, while the failure callback gets only the widget ids, the
    // manager and the listener.
    AdvancedSnapshotDownloader downloader = new AdvancedSnapshotDownloader(
        profile,
        rotationValue,
        flipH,
        flipV,
        DOWNLOAD_TIMEOUT_MS,
        new SnapshotDownloadSucceededCallback(this, context, networkNotFound, profile, widgetBackgroundColor, widgetTextColor, appWidgetIdsAll, appWidgetManager, appWidgetId, listener),
        new SnapshotDownloadFailedCallback(this, context, appWidgetIdsAll, appWidgetManager, appWidgetId, listener));

    // The URL is the only input that changes per attempt; everything else was fixed when the
    // downloader was built.
    downloader.download(snapshotUrl);
  }
}
