package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;

/**
 * Completion listener dispatcher for the control and streaming fragments.
 *
 */
public final class CompletionDispatcher2 implements OnCompletionListener {

    public final OctoFragmentImpl fragment;
    public final boolean          aiAnalyze;

    public final int kind;

    /**
     * Constructor.
     *
     * @param fragment  The fragment.
     * @param aiAnalyze The flag forwarded to the fragment.
     * @param kind      Selects the fragment type.
     */
    public CompletionDispatcher2(final OctoFragmentImpl fragment, final boolean aiAnalyze, final int kind) {

        this.kind = kind;
        this.fragment  = fragment;
        this.aiAnalyze = aiAnalyze;
    }

    /////////////////////////////////////////////////////////////

    @Override
    public void onCompletion(final boolean isSuccess) {
        // Kind 0 treats the fragment as FragmentControl, and any other value treats it as
        // FragmentStreaming. A mismatched kind throws ClassCastException.
        switch(kind) {
            case 0 -> ((FragmentControl) this.fragment).showDelayedMessage("X", isSuccess, aiAnalyze);
            default -> {
                final FragmentStreaming streaming = (FragmentStreaming) this.fragment;
                // The down button stops loading before the message is posted, whatever the
                // outcome.
                streaming.yDownButton.stopLoading(isSuccess);
                streaming.postOnUiIfEnabled("Y", isSuccess, aiAnalyze);
            }
        }
    }
}
