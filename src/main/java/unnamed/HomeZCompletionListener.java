package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

/**
 * End of the Z homing sent from the streaming screen: its home button stops loading with the
 * result.
 */
public final class HomeZCompletionListener implements OnCompletionListener {

    public final BorderImageView button;
    public final int origin;

    public HomeZCompletionListener(@NonNull final BorderImageView button, final int origin) {
        this.button = button;
        this.origin = origin;
    }

    @Override
    public void onCompletion(boolean success) {
        button.stopLoading(success);
    }
}
