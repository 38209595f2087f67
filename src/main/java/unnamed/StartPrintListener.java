package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.widget.job.AbstractWidgetJobProvider;

/**
 * Answer to "start print": in the monitor (action 0) the play button stops loading, showing the
 * outcome; from a job widget (a context) the outcome is told like the widget's other job actions.
 */
public final class StartPrintListener implements OnCompletionListener {

    public final Object target;
    public final int action;

    public StartPrintListener(@NonNull final FragmentMonitor fragment, final int action) {
        this.target = fragment;
        this.action = action;
    }

    public StartPrintListener(@NonNull final Context context) {
        this.target = context;
        this.action = -1;
    }

    @Override
    public void onCompletion(final boolean success) {
        if (target instanceof FragmentMonitor) {
            ((FragmentMonitor) target).playButton.stopLoading(success);
        } else {
            new JobActionListener((Context) target, AbstractWidgetJobProvider.JobAction.PRINT.ordinal())
                    .onCompletion(success);
        }
    }
}
