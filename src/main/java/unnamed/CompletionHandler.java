/*
 * Forwards a completion result to one of two fragments, chosen by kind. Kind 0 treats the fragment
 * as a control fragment and shows a delayed message. Any other kind treats it as a streaming
 * fragment: it stops the left X button's loading state and then posts a message on the UI. Both
 * paths pass on the async flag and the stored two-way flag.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;

/**
 * <p>
 * Completion handler forwarding the result to a control or streaming fragment.
 */
public final class CompletionHandler implements OnCompletionListener {

    public final int kind;
    public final OctoFragmentImpl fragment;
    public final boolean isTwoWay;

    public CompletionHandler(OctoFragmentImpl fragmentControl, boolean z, int kind) {
        this.kind = kind;
        this.fragment = fragmentControl;
        this.isTwoWay = z;
    }

    @Override
    public final void onCompletion(boolean wasAsync) {
        switch (kind) {
            case 0:
                // Kind 0 requires a FragmentControl and every other kind a FragmentStreaming,
                // otherwise the cast throws ClassCastException.
                FragmentControl fragmentControl = (FragmentControl) fragment;
                int i = FragmentControl.defaultIndex;
                fragmentControl.showDelayedMessage("Y", wasAsync, isTwoWay);
                return;
            default:
                FragmentStreaming fragmentStreaming = (FragmentStreaming) fragment;
                fragmentStreaming.xLeftButton.stopLoading(wasAsync);
                fragmentStreaming.postOnUiIfEnabled("X", wasAsync, isTwoWay);
        }
    }
}
