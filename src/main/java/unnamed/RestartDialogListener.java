/*
 * Restarts the app through an intent when the user presses the dialog's positive button.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.HomeActivity;
import fr.braratec.octodroid.IntentProvider;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

/**
 * Restarts the application when the user confirms the dialog.
 */
public final class RestartDialogListener implements DialogFragment.DialogListener, Serializable {

	public final HomeActivity activity;

	public RestartDialogListener(HomeActivity homeActivity) {
		this.activity = homeActivity;
	}

	@Override
	public final void onDialogAction(DialogInterface dialog, DialogFragment.DialogAction action) {
		// Negative, neutral or any other action does nothing.
		if (action == DialogFragment.DialogAction.POSITIVE) {
			IntentProvider.sendRestartIntent(activity);
		}
	}
}
