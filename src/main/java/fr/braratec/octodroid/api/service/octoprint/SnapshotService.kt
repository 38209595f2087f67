package fr.braratec.octodroid.api.service.octoprint

import android.graphics.Bitmap
import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.SnapshotServer
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.video.VideoUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * A stateless facade over SnapshotServer: the blocking form must run off the main thread, while
 * the async form runs in its own scope that no lifecycle cancels, so callers cancel the returned
 * job themselves.
 */
object SnapshotService {

    /**
     * Fetch the snapshot.
     *
     * @param webcam  The camera to be used for first try of capture.
     * @param ip      The IP address of the server.
     * @param profile Custom the OctoPrint server settings for the first try of capture.
     * @return        The snapshot response.
     */
    @WorkerThread
    @JvmStatic
    @JvmOverloads
    fun getSnapshot(
        webcam: VideoUtils.Webcam = VideoUtils.Webcam.FIRST,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): RichResponse<Bitmap> = SnapshotServer.getSnapshot(webcam, ip, profile)

    /**
     * Fetch the snapshot asynchronously.
     *
     * @param webcam   The camera to be used for first try of capture.
     * @param listener The listener called on the main thread when the operation is terminated.
     * @param ip       The IP address of the server.
     * @param profile  Custom the OctoPrint server settings for the first try of capture.
     * @return         The launched job.
     */
    @AnyThread
    @JvmStatic
    @JvmOverloads
    fun getSnapshotAsync(
        webcam: VideoUtils.Webcam = VideoUtils.Webcam.FIRST,
        listener: OnFetchListener<Bitmap>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()
    ): Job =
        CoroutineScope(Dispatchers.IO).launch {
            // Runs on Dispatchers.IO, so the blocking network fetch never touches the caller's
            // thread; this is why the method may be called from any thread.
            val snapshotResponse = SnapshotServer.getSnapshot(webcam, ip, profile)
            // The result is handed back on the main thread so the listener can update views
            // directly. The switch happens even with no listener.
            withContext(Dispatchers.Main) {
                if (listener != null) {
                    // Success is read from the response itself and passed alongside it, so
                    // failures still reach the listener with their details.
                    listener.onFetched(snapshotResponse.isSuccess, snapshotResponse)
                }
            }
        }
}
