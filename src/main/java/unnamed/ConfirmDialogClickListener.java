/*
 * Runs the confirmed action of a dialog button. The monitor fragment restarts the print and the
 * screen saver pauses it; in both cases the button shows loading first and a listener receives the
 * async job result. Any other kind saves beta opt-out info through the target listener.
 */
package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.api.service.octoprint.JobService;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.fragment.FragmentScreenSaver;
import fr.braratec.octodroid.tool.BetaProgramTools;

/**
 * This is the click listener for confirmation dialog.
 */
public final class ConfirmDialogClickListener implements DialogInterface.OnClickListener {

    /**
     * Selects both the branch and the type of target: 0 FragmentMonitor, 1 FragmentScreenSaver,
     * any other BetaOptOutListener. A wrong type fails only when the button is pressed.
     */
    public final int kind;

    public final Object target;

    public ConfirmDialogClickListener(Object target, int kind) {
        this.kind   = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0:
                FragmentMonitor fragment = (FragmentMonitor) target;
                // Loading starts before the asynchronous request, and the fragment is handed to
                // the completion listener.
                fragment.restartButton.startLoading();
                JobService.restartPrintAsync(new CompletionLoadingListener(fragment));
                return;
            case 1:
                FragmentScreenSaver fragment1 = (FragmentScreenSaver) target;
                fragment1.pauseButton.startLoading();
                JobService.pausePrintAsync(new CommandCallback(fragment1, 2));
                return;
            default:
                BetaProgramTools.BetaOptOutListener listener = (BetaProgramTools.BetaOptOutListener) target;
                listener.saveBetaInfo(dialog,null,null,false,true);
        }
    }
}
