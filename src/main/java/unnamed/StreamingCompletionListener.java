/*
 * Completion listener for the streaming screen's Z-up button. It stops the button's loading
 * animation with the result, then passes the label "Z", the result and the stored flag to the
 * fragment's postOnUiIfEnabled.
 */
package unnamed;

import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener;
import fr.braratec.octodroid.fragment.FragmentStreaming;

/**
 * Streaming completion listener.
 */
public final class StreamingCompletionListener implements OnCompletionListener {

    public final FragmentStreaming fragment;
    public final boolean streamingFlag;

    public StreamingCompletionListener(FragmentStreaming fragment, boolean streamingFlag) {
        this.fragment = fragment;
        this.streamingFlag = streamingFlag;
    }

    @Override
    public void onCompletion(boolean success) {
        // The button stops loading on both success and failure.
        fragment.zUpButton.stopLoading(success);
        fragment.postOnUiIfEnabled("Z", success, streamingFlag);
    }
}
