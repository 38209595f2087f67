package unnamed;

import android.content.DialogInterface;

import fr.braratec.octodroid.api.server.http.ClientDisconnection;
import fr.braratec.octodroid.render.RendererBase.DownloadTask;

/**
 * <p>
 * This class defines 3D object file download cancel listener.
 */
public final class RendererCancelListener implements DialogInterface.OnCancelListener {

    public final DownloadTask state;

    /**
     * Creates a new cancel listener.
     * @param state The state holding the download.
     */
    public RendererCancelListener(DownloadTask state) {
        this.state = state;
    }

    // DialogInterface.OnCancelListener implementation ------------------------------------------------------------------------------------------------

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Cancel the download.
        state.cancelled = true;

        // Cancel pending HTTP requests.
        ClientDisconnection.cancelOkHttpClient(state.okHttpClient, state.tempFileName);
        Thread downloaderThread = state.downloaderThread;
        // The thread can be null when the download has not started yet.
        if (downloaderThread != null) {
            downloaderThread.interrupt();
        }
    }
}
