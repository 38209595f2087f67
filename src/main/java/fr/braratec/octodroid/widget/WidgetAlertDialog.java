/*
 * Shows a confirmation screen for a print job action started from a widget, and runs the action
 * only when the user confirms. getIntent packs the action string, server address and profile into
 * extras. onCreate validates them, picks the title and message by action, and wires both buttons
 * to onClick. The positive button starts the matching asynchronous JobService call and closes the
 * screen, and the negative one just closes it.
 */
package fr.braratec.octodroid.widget;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.config.OctoPrintProfile.Profile;
import fr.braratec.octodroid.ui.ThemeManager;

import unnamed.JobActionListener;
import unnamed.RestartPrintListener;
import unnamed.StartPrintListener;
import unnamed.TogglePrintListener;

public class WidgetAlertDialog extends AppCompatActivity implements View.OnClickListener {

	public TextView mTvTitle;
	public TextView mTvMessage;
	public TextView mTvPositive;
	public TextView mTvNegative;

	// Action
	public String action;

	// IP
	public String ip;

	/**
	 * Read back with getSerializable in onCreate, so the profile passed to getIntent travels as a
	 * Serializable extra.
	 */
	public Profile profile;


	public static final int NO_ACTION       = 0x0000;


	public static Intent getIntent(@NonNull Context context, @NonNull String action, @NonNull String ip, @NonNull Profile profile) {

		Intent intent = new Intent(context, WidgetAlertDialog.class);
		// The new-task flag lets callers that are not activities, such as a widget provider, start
		// this screen.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Action
		intent.putExtra("action", action);
		// ip
		intent.putExtra("ip", ip);
		// Profile
		intent.putExtra("profile", profile);

		return intent;
	}

	@Override
	public void onClick(View v) {

		// Buttons are matched against the fields set in onCreate, so clicks on other views do
		// nothing.
		if(v.equals(this.mTvPositive)) {

			Context context = v.getContext();

			// These action strings must match those in onCreate; an unknown action sends no
			// request but still closes the dialog.
			switch (this.action) {

				case "fr.braratec.octodroid.widget.job.ACTION_PRINT":

					JobService.startPrintAsync(new StartPrintListener(context), this.ip, this.profile);
					break;
				case "fr.braratec.octodroid.widget.job.ACTION_PAUSE":

					JobService.togglePrintAsync(new TogglePrintListener(context), this.ip, this.profile);
					break;
				case "fr.braratec.octodroid.widget.job.ACTION_RESTART":

					JobService.restartPrintAsync(new RestartPrintListener(context), this.ip, this.profile);
					break;
				case "fr.braratec.octodroid.widget.job.ACTION_STOP":

					JobService.stopPrintAsync(new JobActionListener(context, 2), this.ip, this.profile);
					break;
			}

			// Closes right after starting the request; the outcome is handled by the listener, not
			// by this screen.
			finish();
		}
		else if(v.equals(this.mTvNegative)) {

			finish();
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Stays true unless action, ip and profile are all present and non-empty.
		boolean invalidIntent = true;

		// Get intent extra data
		final Intent intent = getIntent();

		if(intent != null) {

			Bundle extras = intent.getExtras();

			if (extras != null) {

				// Load data from intent
				this.action = extras.getString("action", null);
				this.ip = extras.getString("ip", null);
				this.profile = (Profile)extras.getSerializable("profile");

				// Check data integrity
				if (!TextUtils.isEmpty(this.action)
						&& !TextUtils.isEmpty(this.ip)
						&& this.profile != null) {

					invalidIntent = false;
				}
			}
		}

		if(invalidIntent) {

			// Returns before the layout is set, so an incomplete intent never shows a dialog.
			finish();
			return;
		}

		setContentView(R.layout.octo_widget_alertdialog);

		ViewGroup mVgRoot = findViewById(R.id.viewGroup_root_widget_alertdialog);

		this.mTvTitle    = findViewById(R.id.tv_title);
		this.mTvMessage  = findViewById(R.id.tv_message);
		this.mTvPositive = findViewById(R.id.btn_positive);
		this.mTvNegative = findViewById(R.id.btn_negative);

		this.mTvPositive.setOnClickListener(this);
		this.mTvNegative.setOnClickListener(this);

		// An unknown action leaves the layout's own title and message text in place.
		switch (this.action) {

			case "fr.braratec.octodroid.widget.job.ACTION_PRINT":

				this.mTvTitle.setText(R.string.alert_start_print_title);
				this.mTvMessage.setText(R.string.alert_start_print_msg);
				break;
			case "fr.braratec.octodroid.widget.job.ACTION_PAUSE":
				this.mTvTitle.setText(R.string.alert_pause_print_title);
				this.mTvMessage.setText(R.string.alert_pause_print_msg);
				break;
			case "fr.braratec.octodroid.widget.job.ACTION_RESTART":
				this.mTvTitle.setText(R.string.alert_restart_print_title);
				this.mTvMessage.setText(R.string.alert_restart_print_msg);
				break;
			case "fr.braratec.octodroid.widget.job.ACTION_STOP":
				this.mTvTitle.setText(R.string.alert_cancel_print_title);
				this.mTvMessage.setText(R.string.alert_cancel_print_msg);
				break;
		}

		// Apply theme according to config
		AppConfig.load(this);
		// The theme is applied last, to the fully loaded layout with its texts and listeners
		// already set.
		ThemeManager.applyTheme(this, mVgRoot, AppConfig.getThemeIndex());
	}
}
