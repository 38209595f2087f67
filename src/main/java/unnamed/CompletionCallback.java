/*
 * Forwards a completion result to the streaming fragment, passing the tag "X", the success flag
 * and the reload flag fixed when this callback was built.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentStreaming;

public final class CompletionCallback implements OnCompletionListener {

    public final boolean reloadFlag;
    public final FragmentStreaming fragment;

    public CompletionCallback(FragmentStreaming fragment, boolean reloadFlag) {
        this.fragment = fragment;
        this.reloadFlag = reloadFlag;
    }

    @Override
    public void onCompletion(boolean success) {
        FragmentStreaming fragment = this.fragment;
        fragment.postOnUiIfEnabled("X", success, reloadFlag);
    }
}
