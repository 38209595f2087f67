package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.home.HomeLicenseHelper;
import fr.braratec.octodroid.tool.PackagesTool;

/**
 * Positive button of two dialogs, picked by action:
 * 0: the monitor's "cancel print?" question was confirmed: the job is stopped on the server and
 *    the stop button shows loading until the answer comes;
 * 1: the licence notice's "purchase": the premium version's store page is opened (the licence check itself
 *    is not touched).
 */
public final class LicenseActionListener implements DialogInterface.OnClickListener {

    public final Object target;
    public final int action;

    public LicenseActionListener(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (action == 0) {
            final FragmentMonitor fragment = (FragmentMonitor) target;
            fragment.stopButton.startLoading();
            JobService.stopPrintAsync(success -> fragment.stopButton.stopLoading(success));
        }
        else {
            final HomeLicenseHelper helper = (HomeLicenseHelper) target;
            PackagesTool.startGooglePlayForPrintoidPremium(helper.getActivity());
        }
    }
}
