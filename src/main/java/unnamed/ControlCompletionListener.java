/*
 * Reports the end of an axis move to the fragment that started it, and kind chooses which fragment
 * type that is.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;

public final class ControlCompletionListener implements OnCompletionListener {

    public final    OctoFragmentImpl target;
    public final    boolean flag;
    public final    int     kind;


    public ControlCompletionListener(OctoFragmentImpl target, boolean flag, int kind) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void onCompletion(boolean success) {
        // Kind 0 expects a FragmentControl and also stops the Y-down button's loading state. Any
        // other kind expects a FragmentStreaming, so a mismatched target fails the cast.
        switch (kind) {
            case 0:
                final FragmentControl control = (FragmentControl) target;
                // flag is passed through unchanged together with the success result.
                control.showDelayedMessage("Y", success, flag);
                control.yDownButton.stopLoading(success);
                break;

            default:
                final FragmentStreaming streaming = (FragmentStreaming) target;
                streaming.postOnUiIfEnabled("Z", success, flag);
                break;
        }
    }
}
