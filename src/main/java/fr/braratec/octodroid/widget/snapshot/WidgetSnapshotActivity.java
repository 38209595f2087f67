/*
 * Configuration screen for the snapshot widget. It asks for a webcam as well as a profile. Once
 * both are chosen, it derives the LAN and external video URLs and the image settings, and stores
 * them for this widget before the base class handles the selection.
 */
package fr.braratec.octodroid.widget.snapshot;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.WidgetActivity;
import fr.braratec.octodroid.widget.WidgetGet;

public class WidgetSnapshotActivity extends WidgetActivity {


  /* ---------- */
  /* Life cycle */
  /* ---------- */

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }


  /* ----------------- */
  /* Miscellaneous API */
  /* ----------------- */

  @Override
  public boolean shouldShowAvailableWebcams() {
    return true;
  }

  @Override
  public void onOctoPrintProfileSelected(@NonNull final OctoPrintProfile.Profile profile, final VideoUtils.Webcam selectedWebcam) {
    // The false and true calls build the internal and external URL sets, and the snapshot provider
    // chooses between them.
    final VideoUtils.VideoUrls videoUrls = VideoUtils.initWebcam(profile, selectedWebcam, false);
    final VideoUtils.VideoUrls videoUrlsExternal = VideoUtils.initWebcam(profile, selectedWebcam, true);
    final VideoUtils.VideoSettings videoSettings = VideoUtils.initWebcamSettings(profile, selectedWebcam);
    // Rotation and flip flags come from the webcam settings and are stored next to the URLs for
    // this widget id.
    WidgetGet.saveInPrefs(this, getWidgetId(), profile, selectedWebcam, videoUrls, videoUrlsExternal, videoSettings.getRotation(), videoSettings.isFlipHorizontal(), videoSettings.isFlipVertical());
    super.onOctoPrintProfileSelected(profile, selectedWebcam);
  }

  @Override
  public Class getProviderClass() {
    return WidgetSnapshotProvider.class;
  }

  @Override
  public int getWidgetLayout() {
    return R.layout.octo_widget_snapshot;
  }
}
