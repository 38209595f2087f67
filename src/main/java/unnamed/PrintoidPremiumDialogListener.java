/*
 * Dialog callback on the profiles screen that sends the user to the Google Play page for Printoid
 * Premium when they confirm. It is Serializable, so it can be stored with the dialog's arguments.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.fragment.FragmentOctoPrintProfiles;
import fr.braratec.octodroid.tool.PackagesTool;
import fr.braratec.octodroid.ui.dialog.fragment.DialogFragment;

import java.io.Serializable;

public final class PrintoidPremiumDialogListener implements DialogFragment.DialogListener, Serializable {

	public final FragmentOctoPrintProfiles fragment;

	public PrintoidPremiumDialogListener(FragmentOctoPrintProfiles fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDialogAction(DialogInterface dialog, DialogFragment.DialogAction dialogAction) {
		// Only the POSITIVE action does anything; negative, neutral or other actions are ignored.
		if (dialogAction == DialogFragment.DialogAction.POSITIVE) {
			PackagesTool.startGooglePlayForPrintoidPremium(fragment.getHomeActivity());
		}
	}
}
