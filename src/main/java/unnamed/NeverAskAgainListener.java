package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.FragmentMonitor;

/**
 * Neutral button of the monitor's "start print?" question: the question is turned off for good
 * (saved with the app settings) and the print starts, the play button loading until the answer.
 */
public final class NeverAskAgainListener implements DialogInterface.OnClickListener {

    public final FragmentMonitor fragment;
    public final int origin;

    public NeverAskAgainListener(@NonNull final FragmentMonitor fragment, final int origin) {
        this.fragment = fragment;
        this.origin   = origin;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        AppConfig.setEnableAskBeforePrinting(false);
        AppConfig.save(fragment.getHomeActivity());

        fragment.playButton.startLoading();
        JobService.startPrintAsync(new StartPrintListener(fragment, 0));
    }
}
