package fr.braratec.octodroid.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.video.VideoUtils;

/**
 * Abstract class for widget configuration.
 */
public abstract class WidgetActivity extends Activity {

	/**
	 * Sentinel for a missing widget id; it is also the default when the launching intent has no
	 * id.
	 */
	public static final int NO_WIDGET_ID = 0;

	protected int                mAppWidgetId;
	protected LinearLayout       mLlProfilesContainer;


	public abstract boolean shouldShowAvailableWebcams();

	public abstract int getWidgetLayout();

	public abstract Class getProviderClass();


	public int getWidgetId() {

		return this.mAppWidgetId;
	}

	/**
	 * Fill list of configured OctoPrintProfiles.
	 * @return false if error, true otherwise
	 */
	public boolean fillProfiles() {

		// Profiles are reloaded on each fill so edits made elsewhere appear when the activity
		// resumes.
		OctoPrintProfile.load(this);

		String[] nameOfConfProfiles = OctoPrintProfile.getNameOfConfiguredProfiles();
		Bitmap[] iconsOfConfProfiles = OctoPrintProfile.getThumbnailsOfConfiguredProfiles();
		boolean[] haveSecondWebcamOfConfProfiles = OctoPrintProfile.getHaveSecondWebcam(this);

		// Check if profiles can be set as available
		if(nameOfConfProfiles.length == 0 || nameOfConfProfiles.length != haveSecondWebcamOfConfProfiles.length) {

			return false;
		}

		// Current selected profile, highlighted in the list
		int selectedProfileIndex = OctoPrintProfile.getSelectedProfileIndex();

		String profileIndex;
		String profileName;

		LayoutInflater layoutInflater = LayoutInflater.from(this);

		mLlProfilesContainer.removeAllViews();

		// For each configured profile, add a row to the container
		for(int nPosition = 0; nPosition < nameOfConfProfiles.length; nPosition++) {

			final OctoPrintProfile.Profile profile = OctoPrintProfile.getProfile(nPosition);

			// A missing profile at this position falls back to the selected profile, so a click
			// never passes null.
			final OctoPrintProfile.Profile profileToUse = (profile != null) ? profile : OctoPrintProfile.getProfile(OctoPrintProfile.getSelectedProfileIndex());

			// The camera shortcuts show only when the profile has a second webcam and the subclass
			// allows webcam choice.
			final boolean isSecondWebcamAvailable = (haveSecondWebcamOfConfProfiles[nPosition] && shouldShowAvailableWebcams());

			View v = layoutInflater.inflate(R.layout.octo_widget_printer_profile_row, mLlProfilesContainer, false);

			CardView cvItemIndex = v.findViewById(R.id.cv_item_index);

			TextView tvItemIndex = v.findViewById(R.id.tv_item_index);

			AppCompatImageView ivProfileIcon = v.findViewById(R.id.iv_profile_icon);

			TextView tvItemName = v.findViewById(R.id.tv_item_name);

			View ivCamera1 = v.findViewById(R.id.iv_camera_1);
			View ivCamera2 = v.findViewById(R.id.iv_camera_2);
			ivCamera1.setVisibility(isSecondWebcamAvailable ? View.VISIBLE : View.GONE);
			ivCamera2.setVisibility(isSecondWebcamAvailable ? View.VISIBLE : View.GONE);

			// Indices shown to the user start at 1; position 0 displays "1".
			profileIndex = String.valueOf(nPosition + 1);
			profileName = nameOfConfProfiles[nPosition];

			tvItemIndex.setText(profileIndex);
			tvItemName.setText(profileName);

			Bitmap currentIcon = iconsOfConfProfiles[nPosition];

			// Icon visibility is only raised, never cleared, so the row layout decides how a
			// profile without thumbnail looks.
			if(currentIcon != null) {
				ivProfileIcon.setVisibility(View.VISIBLE);
				ivProfileIcon.setImageBitmap(currentIcon);
			}

			cvItemIndex.setSelected((nPosition == selectedProfileIndex));
			tvItemIndex.setSelected((nPosition == selectedProfileIndex));
			tvItemName.setSelected((nPosition == selectedProfileIndex));

			View.OnClickListener profileClickListener = view -> onOctoPrintProfileSelected(profileToUse, VideoUtils.Webcam.FIRST);
			View.OnClickListener cameraClickListener = view -> onOctoPrintProfileSelected(profileToUse, VideoUtils.Webcam.SECOND);

			// With two webcams, only the camera icons take clicks, each picking a webcam;
			// otherwise the whole row selects the first webcam.
			if(isSecondWebcamAvailable) {
				ivCamera1.setOnClickListener(profileClickListener);
				ivCamera2.setOnClickListener(cameraClickListener);
			}
			else {

				cvItemIndex.setOnClickListener(profileClickListener);
				tvItemIndex.setOnClickListener(profileClickListener);
				tvItemName.setOnClickListener(profileClickListener);
			}

			mLlProfilesContainer.addView(v, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));

			ThemeManager.applyTheme(this,
			                        this.mLlProfilesContainer, AppConfig.getThemeIndex());
		}

		return true;
	}

	/**
	 * Implements click listener to detect when user has selected a profile.
	 * @param profile the selected OctoPrint Server profile
	 * @param preferredWebcam the preferred webcam
	 */
	public void onOctoPrintProfileSelected(OctoPrintProfile.Profile profile, VideoUtils.Webcam preferredWebcam) {

		final Context context = WidgetActivity.this;

		// It is the responsibility of the configuration activity to update the app widget.
		AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

		// Update the app widget with the remote views.
		RemoteViews views = new RemoteViews(getPackageName(), getWidgetLayout());
		// The widget layout is pushed before the result is set, so the host has views when
		// placement completes.
		appWidgetManager.updateAppWidget(mAppWidgetId, views);

		// Return the configuration.
		Intent resultValue = new Intent();
		resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
		setResult(RESULT_OK, resultValue);

		// Updating providers
		Intent intent = new Intent(this, getProviderClass());
		intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
		int ids[] = {mAppWidgetId};
		intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);

		// The broadcast makes the provider run its own update for this id, filling in the empty
		// views set above.
		sendBroadcast(intent);

		// The id is reset after the result and broadcast are sent, so later calls no longer refer
		// to this widget.
		mAppWidgetId = NO_WIDGET_ID;

		finish();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Set the result to CANCELED.  This will cause the widget host to cancel
		// out of the widget placement if the user presses the back button.
		setResult(RESULT_CANCELED);

		// Find the widget id from the intent.
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		if (extras != null) {

			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, NO_WIDGET_ID);

			if (mAppWidgetId == NO_WIDGET_ID) {

				finish();
				return;
			}

			setContentView(R.layout.octo_widget_configure);

			ViewGroup mVgRoot = findViewById(R.id.viewGroup_root_configure_widget);

			mLlProfilesContainer = findViewById(R.id.ll_profiles_container);

			// Apply theme according to config
			AppConfig.load(this);
			ThemeManager.applyTheme(this, mVgRoot, AppConfig.getThemeIndex());
		}
		else {

			finish();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Failing to list profiles closes the activity with the canceled result still in place.
		if (!fillProfiles()) {

			finish();
		}
	}
}
