/*
 * Forwards the success flag of a print restart sent from a job widget to a JobActionListener for
 * the RESTART action.
 */
package unnamed;

import android.content.Context;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.widget.job.AbstractWidgetJobProvider;

/**
 * Result of the restart sent from a job widget.
 */
public final class RestartPrintListener implements OnCompletionListener {

    public final Context context;

    public RestartPrintListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onCompletion(final boolean success) {
        // The action is passed as an enum ordinal, so the order of JobAction matters.
        new JobActionListener(context, AbstractWidgetJobProvider.JobAction.RESTART.ordinal()).onCompletion(success);
    }
}
