package unnamed;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentControl;
import fr.braratec.octodroid.fragment.FragmentStreaming;
import fr.braratec.octodroid.fragment.OctoFragmentImpl;

/**
 * Bridges an async operation completion callback back into a fragment.
 * Calls either {@link FragmentControl#showDelayedMessage} or
 * {@link FragmentStreaming#postOnUiIfEnabled}, depending on the {@code kind} constructor flag,
 * with the completed operation's success boolean forwarded as the result.
 */
public final class CompletionDispatcher implements OnCompletionListener {

    // *********************************************************************************************
    // INSTANCE MEMBERS
    // *********************************************************************************************

    public final boolean flag;
    /**
     * Selects the dispatch path: 0 casts the target to FragmentControl, anything else casts it to
     * FragmentStreaming, so the target's type must match.
     */
    public final int kind;
    public final OctoFragmentImpl target;

    // *********************************************************************************************
    // CONSTRUCTOR
    // *********************************************************************************************

    /**
     * @param kind Dispatch target — {@code 0} showDelayedMessage("Y"),
     *             any other value postOnUiIfEnabled("X").
     * @param flag Forwarded as the last argument of the dispatched call.
     */
    public CompletionDispatcher(@NonNull final OctoFragmentImpl target,
                                final boolean flag,
                                final int kind) {
        this.kind   = kind;
        this.target = target;
        this.flag   = flag;
    }

    // *********************************************************************************************
    // INTERFACE METHODS
    // *********************************************************************************************

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCompletion(final boolean success) {
        // A target whose type does not match the kind fails with a ClassCastException here, at
        // completion time rather than at construction.
        switch (kind) {
            case 0:
                ((FragmentControl) target).showDelayedMessage("Y", success, flag);
                break;
            default:
                final FragmentStreaming f = (FragmentStreaming) target;
                // The button's loading state is stopped before the message is posted, so it
                // reflects the result even when posting is skipped.
                f.xRightButton.stopLoading(success);
                f.postOnUiIfEnabled("X", success, flag);
                break;
        }
    }
}
