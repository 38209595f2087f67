package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * Answer to a command sent without a reply to show: for an extrusion (action 0) the button stops
 * loading with the outcome; for a system command sent from the watch (action 3) the outcome is
 * logged, the watch expecting no answer.
 */
public final class FakeAcknowledgmentCallback implements OnCompletionListener {

    public final Object target;
    public final int action;

    public FakeAcknowledgmentCallback(@NonNull final Object target, final int action) {
        this.target = target;
        this.action = action;
    }

    @Override
    public void onCompletion(final boolean success) {
        if (action == 0) {
            ((BorderImageView) target).stopLoading(success);
        } else {
            Log.i("WearHandlerService", "system command " + target + ".success: " + success);
        }
    }
}
