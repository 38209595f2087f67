package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * End of the XY homing sent from the streaming screen: its home button stops loading with the
 * result.
 */
public final class HomeXyCompletionListener implements OnCompletionListener {

    public final BorderImageView button;

    public HomeXyCompletionListener(@NonNull final BorderImageView button) {
        this.button = button;
    }

    @Override
    public void onCompletion(boolean success) {
        button.stopLoading(success);
    }
}
