/*
 * Completion callback that stops a loading animation with the result flag: kind 0 casts the target
 * to BorderImageView directly, any other kind casts it to FragmentMonitor and stops its pause
 * button.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentMonitor;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class LoadingStopListener implements OnCompletionListener
{

    public final Object target;
    public final int kind;

    @Override
    public final void onCompletion(final boolean b) {
        switch (this.kind) {
            case 0:
                ((BorderImageView)this.target).stopLoading(b);
                break;
            default:
                ((FragmentMonitor)this.target).pauseButton.stopLoading(b);
                break;
        }
    }

    public LoadingStopListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }
}
