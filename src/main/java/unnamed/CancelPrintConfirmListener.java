package unnamed;

import android.content.DialogInterface;

import androidx.annotation.Nullable;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;

/**
 * Positive button of the "cancel print?" question: the job is stopped. From the screen saver the
 * stop button loads until the server answers; from the floating overlay the request just goes.
 */
public final class CancelPrintConfirmListener implements DialogInterface.OnClickListener {

    @Nullable
    public final FragmentScreenSaver fragment;

    public CancelPrintConfirmListener() {
        this.fragment = null;
    }

    public CancelPrintConfirmListener(final FragmentScreenSaver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (fragment == null) {
            JobService.stopPrintAsync();
            return;
        }
        final FragmentScreenSaver screenSaver = fragment;
        screenSaver.stopButton.startLoading();
        JobService.stopPrintAsync(success -> screenSaver.stopButton.stopLoading(success));
    }
}
