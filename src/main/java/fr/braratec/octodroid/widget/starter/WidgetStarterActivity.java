/*
 * Configuration screen for the starter widget. It hides the webcam choice and stores only the
 * selected profile for this widget before the base class handles the selection.
 */
package fr.braratec.octodroid.widget.starter;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.WidgetActivity;
import fr.braratec.octodroid.widget.WidgetGet;

public class WidgetStarterActivity extends WidgetActivity {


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
    return false;
  }

  @Override
  public void onOctoPrintProfileSelected(@NonNull final OctoPrintProfile.Profile profile, final VideoUtils.Webcam selectedWebcam) {
    // Only the profile is saved. The webcam argument is still passed to the base class but is not
    // stored.
    WidgetGet.saveInPrefs(this, getWidgetId(), profile);
    super.onOctoPrintProfileSelected(profile, selectedWebcam);
  }

  @Override
  public Class getProviderClass() {
    return WidgetStarterProvider.class;
  }

  @Override
  public int getWidgetLayout() {
    return R.layout.octo_widget_job_4x1;
  }
}
