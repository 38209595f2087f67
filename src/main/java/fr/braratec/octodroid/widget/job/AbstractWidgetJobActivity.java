/*
 * Base configuration screen for job widgets: it turns off webcam selection and, once an OctoPrint
 * profile is picked, saves that profile under the widget's id before the parent class handles the
 * selection.
 */
package fr.braratec.octodroid.widget.job;

import android.os.Bundle;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.video.VideoUtils;
import fr.braratec.octodroid.widget.WidgetActivity;
import fr.braratec.octodroid.widget.WidgetGet;

/**
 * Base of the job widget configuration activities
 */
public abstract class AbstractWidgetJobActivity extends WidgetActivity
{
	// == METHODS ==================================================================================

	@Override
	public boolean shouldShowAvailableWebcams()
	{
		return false;
	}

	@Override
	public void onOctoPrintProfileSelected(@NonNull final OctoPrintProfile.Profile profile,
			final VideoUtils.Webcam altWebcam)
	{
		// The profile is stored under this widget's id before the super call, so the saved entry
		// already exists when the parent's selection handling runs.
		WidgetGet.saveInPrefs(this, getWidgetId(), profile);

		super.onOctoPrintProfileSelected(profile, altWebcam);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
}
