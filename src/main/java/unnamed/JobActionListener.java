package unnamed;

import android.content.Context;
import android.widget.Toast;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.widget.WidgetProvider;
import fr.braratec.octodroid.widget.job.AbstractWidgetJobProvider;

/**
 * Result of a job action sent from a widget; the action is given by its
 * {@link AbstractWidgetJobProvider.JobAction} ordinal. Tells whether the command went through and
 * refreshes the widgets so they show the new job state.
 */
public final class JobActionListener implements OnCompletionListener {

    public final Context context;
    public final int action;

    public JobActionListener(final Context context, final int action) {
        this.context = context;
        this.action = action;
    }

    @Override
    public void onCompletion(final boolean success) {
        Log.i("WidgetAlertDialog", AbstractWidgetJobProvider.JobAction.values()[action] + ".success: " + success);
        Toast.makeText(context, success ? R.string.command_sent : R.string.send_command_error, Toast.LENGTH_SHORT).show();
        if (success) {
            WidgetProvider.updateAllWidgets(context);
        }
    }
}
