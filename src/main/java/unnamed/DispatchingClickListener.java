/*
 * Dialog click listener whose action depends on kind. Kind 0 treats target as the monitor
 * fragment, puts its play button into a loading state and starts the print asynchronously. Any
 * other kind treats target as a beta opt-in listener and reports the dialog result to it.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.tool.BetaProgramTools;

public final class DispatchingClickListener implements DialogInterface.OnClickListener {
	public final /* synthetic */ int kind;
	public final /* synthetic */ Object target;

	@Override // android.content.DialogInterface.OnClickListener
	public final void onClick(DialogInterface dialogInterface, int which) {
		int kind = this.kind;
		Object target = this.target;
		// Each branch casts target to the type its kind expects, so a mismatched target throws
		// ClassCastException.
		switch (kind) {
			case 0: {
				FragmentMonitor fragmentMonitor = (FragmentMonitor) target;
				fragmentMonitor.playButton.startLoading();
				JobService.startPrintAsync(new StartPrintCallback(fragmentMonitor));
				return;
			}
			default: {
				BetaProgramTools.BetaOptInListener betaOptInListener = (BetaProgramTools.BetaOptInListener) target;
				int requestState = BetaProgramTools.defaultRequestState;
				// The result is always reported with the fixed flags true and false, whatever
				// button index which holds.
				betaOptInListener.onBetaDialogResult(dialogInterface, true, false);
				return;
			}
		}
	}

	public /* synthetic */ DispatchingClickListener(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}
}
