/*
 * One listener class serves two unrelated callbacks, reading its two untyped fields differently in
 * each. As a command-result listener it reports success or failure to a G-code action listener. As
 * a beta opt-in callback it records the user's choice in shared preferences, may enable the beta
 * program in the app config, and dismisses the dialog.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin;
import fr.braratec.octodroid.api.server.http.model.Response;
import fr.braratec.octodroid.api.service.tool.listener.OnResultListener;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.tool.AnalyticsHelper;
import fr.braratec.octodroid.tool.BetaProgramTools;
import fr.braratec.octodroid.ui.dialog.Toast;

public final class BetaOptInListener implements OnResultListener, BetaProgramTools.BetaOptOutListener {

	/**
	 * Holds an OnGcodeActionListener or a SharedPreferences.Editor, depending on which callback
	 * this instance is built for.
	 */
	public final Object primary;
	/**
	 * Holds the command String or the Activity, matching whatever primary holds.
	 */
	public final Object secondary;

	public BetaOptInListener(Object primary, Object secondary) {
		this.primary = primary;
		this.secondary = secondary;
	}

	@Override
	public void onResult(Response response) {
		// Precondition: the instance must have been built with a listener and a String, or these
		// casts throw ClassCastException.
		PrintoidPlugin.OnGcodeActionListener listener = (PrintoidPlugin.OnGcodeActionListener) primary;
		String command = (String) secondary;
		// A null response is treated the same as an unsuccessful one.
		if (response != null && response.isSuccess()) {
			listener.onSuccess(command);
		} else {
			listener.onFailure();
		}
	}

	@Override
	public void saveBetaInfo(DialogInterface dialog,
			String username, String email, boolean allowInfos, boolean cancelled) {

		// Precondition: the instance must have been built with an Editor and an Activity.
		SharedPreferences.Editor editor   = (SharedPreferences.Editor) primary;
		Activity   activity = (Activity) secondary;
		if (!cancelled) {
			editor.putBoolean("allow-beta-infos", allowInfos);
			// apply writes the two flags asynchronously; the username and email put afterwards are
			// written by the commit below.
			editor.putBoolean("beta-program-requested", true).apply();

			if (allowInfos) {
				editor.putString("beta-info-username", username);
				editor.putString("beta-info-email", email);

				// Active beta program directly. User had allowed it.
				AppConfig.load(activity);
				AppConfig.setEnableBetaProgram(true);
				AppConfig.save(activity);

				new Toast(activity).pop(R.string.thank_you, Toast.Type.INFO);
			} else {
				// Passing null to putString removes the key, so earlier stored identity data is
				// cleared.
				editor.putString("beta-info-username", null);
				editor.putString("beta-info-email", null);
			}

			// Analytics identification runs after this synchronous commit, so the new preference
			// values are already stored.
			editor.commit();
			AnalyticsHelper.identify(activity);
		}

		// Dismissal happens on every path, whether or not the dialog was cancelled.
		dialog.dismiss();
	}
}
