package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.home.HomeActionHelper;
import fr.braratec.octodroid.tool.PackagesTool;

/**
 * Positive button of three dialogs, picked by action:
 * 0: the monitor's "pause print?" was confirmed: the job is paused, the pause button loads until
 *    the server answers;
 * 1: OK of the real-time visualizer's error: the dialog closes;
 * 2: "purchase" of the pro feature notice: the premium version's store page opens.
 */
public final class DialogButtonListener2 implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;

    public DialogButtonListener2(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0: {
                final FragmentMonitor fragment = (FragmentMonitor) target;
                fragment.pauseButton.startLoading();
                JobService.pausePrintAsync(success -> fragment.pauseButton.stopLoading(success));
                break;
            }
            case 1:
                dialog.dismiss();
                break;
            default:
                PackagesTool.startGooglePlayForPrintoidPremium(((HomeActionHelper) target).getActivity());
                break;
        }
    }
}
