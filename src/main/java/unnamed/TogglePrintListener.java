/*
 * Forwards the result of the widget's pause/resume toggle to the shared job action handler, always
 * using its PAUSE branch.
 */
package unnamed;

import android.content.Context;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.widget.job.AbstractWidgetJobProvider;

/**
 * Result of the pause/resume toggle sent from a job widget.
 */
public final class TogglePrintListener implements OnCompletionListener {

    public final Context context;

    public TogglePrintListener(final Context context) {
        this.context = context;
    }

    @Override
    public void onCompletion(final boolean success) {
        // A new handler is built for each result; ordinal() ties the action to the enum's
        // declaration order.
        new JobActionListener(context, AbstractWidgetJobProvider.JobAction.PAUSE.ordinal()).onCompletion(success);
    }
}
