package unnamed;

import android.content.DialogInterface;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;

/**
 * Positive button of the screen saver's "restart print?" question: the job restarts, the restart
 * button loading until the server answers.
 */
public final class RestartPrintConfirmListener implements DialogInterface.OnClickListener {

    public final FragmentScreenSaver fragment;

    public RestartPrintConfirmListener(@NonNull final FragmentScreenSaver fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.restartButton.startLoading();
        JobService.restartPrintAsync(success -> fragment.restartButton.stopLoading(success));
    }
}
