/*
 * Fetches one webcam snapshot over HTTP and hands back either a decoded Bitmap, optionally rotated
 * and flipped, or an error code through the two callbacks. download builds the client and request
 * on an IO coroutine, arms a Timer with a fresh guard task, then enqueues the call. The guard sets
 * timedOut, cancels calls carrying this instance's request tag and reports ERROR_TIMEOUT.
 * onResponse cancels and replaces the timer before decoding. Callbacks run on OkHttp, Timer or IO
 * threads, so callers must switch threads before touching views.
 */
package fr.braratec.octodroid.video.snapshot

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import fr.braratec.octodroid.api.server.http.ClientDisconnection
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfileAuth
import fr.braratec.octodroid.tool.BitmapTool
import fr.braratec.octodroid.tool.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Callback
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.io.InputStream
import java.util.Timer
import java.util.TimerTask
import java.util.UUID

/**
 * profile must be non-null by the time download runs. Otherwise the profile!! inside the coroutine
 * throws, and the catch reports ERROR_EXCEPTION.
 */
internal class AdvancedSnapshotDownloader @JvmOverloads constructor(private val profile           : OctoPrintProfile.Profile? = null,
                                                                    private val rotation          : Int = 0,
                                                                    private val flipHorizontal    : Boolean = false,
                                                                    private val flipVertical      : Boolean = false,
                                                                    private val timeoutMs         : Int = DEFAULT_TIMEOUT_MS,
                                                                    private val onSnapshotDownloaded: (Bitmap) -> Unit,
                                                                    private val onSnapshotError     : (Int) -> Unit
) {

    /**
     * The client is kept in a field so the guard can cancel its call by tag. The guard then clears
     * it.
     */
    private var httpClient: OkHttpClient? = null

    // *** Timer
    private val requestTag: String = UUID.randomUUID().toString()
    /**
     * The guard sets this flag and onResponse checks it. It is reset at the start of each
     * download.
     */
    private var timedOut  : Boolean = false
    /**
     * A TimerTask is scheduled only once, so each download takes a new one.
     */
    private val guardRunnable get() = GuardTimerTimeoutStub()

    /**
     * The timer is replaced after each cancel, because a cancelled java.util.Timer throws
     * IllegalStateException when asked to schedule again.
     */
    private var timer = Timer()
    private var inputStream: InputStream? = null


    companion object {
        private const val TAG = "AdvancedSnapshotDownloader"
    }


    fun download(snapshotUrl: String) {

        GlobalScope.launch(Dispatchers.IO) {
            // Clearing the flag first stops a timeout from a previous download from blocking this
            // one's decoding.
            timedOut = false

            try {
                // *** Builds client

                httpClient = ClientProvider.provideOctoPrintClient(profile,
                                                                   profile!!.enableHttpsFor(snapshotUrl),
                                                                   false,
                                                                   WhichClient.parse(snapshotUrl))

                val request = Request.Builder().apply {
                    // *** Adds basic authentication if needed

                    OctoPrintProfileAuth.getBasicAuth(profile, snapshotUrl).apply {
                        if (isEnabled) {
                            addHeader("Authorization", Credentials.basic(login, password))
                        }
                    }

                    url(snapshotUrl)
                    // The timeout cancels the call by this tag.
                    tag(requestTag)

                }.build()


                // *** Starts timer
                timer.schedule(guardRunnable, timeoutMs.toLong())

                // *** Launch request
                httpClient?.newCall(request)?.enqueue(object : Callback {
                    override fun onResponse(call: okhttp3.Call, response: Response) {
                        // With a null body, the snapshot is reported as ERROR_EXCEPTION without
                        // touching the timer.
                        response.body.also { body ->
                            if (body == null) {
                                Log.e(TAG, "download.not a success: null body")

                                onSnapshotError(ERROR_EXCEPTION)

                            } else {
                                var bitmap: Bitmap? = null

                                inputStream = body.byteStream()

                                // *** Stops timer
                                timer.cancel()
                                timer = Timer()

                                // If the guard fired first, decoding is skipped and bitmap stays
                                // null, so the branch below reports ERROR_ENCODING.
                                if (!timedOut) {
                                    // * Builds bitmap
                                    bitmap = BitmapFactory.decodeStream(inputStream)

                                    // Transforms run in a fixed order: rotation first, then the
                                    // horizontal flip, then the vertical flip.
                                    if (rotation != 0) {
                                        bitmap = BitmapTool.rotateBitmap(bitmap, rotation.toFloat())
                                    }

                                    if (flipHorizontal) {
                                        bitmap = BitmapTool.flipHorizontal(bitmap)
                                    }

                                    if (flipVertical) {
                                        bitmap = BitmapTool.flipVertical(bitmap)
                                    }
                                }

                                inputStream?.close()

                                // decodeStream returns null for bytes it cannot decode as an
                                // image, and that case also ends here as ERROR_ENCODING.
                                if (bitmap != null) {
                                    onSnapshotDownloaded(bitmap)
                                } else {
                                    onSnapshotError(ERROR_ENCODING)
                                }
                            }
                        }
                    }

                    // Connection and I/O failures on the enqueued call are reported as
                    // ERROR_EXCEPTION.
                    override fun onFailure(call: okhttp3.Call, e: IOException) {
                        Log.e(TAG, "download.onFailure:",  e)

                        onSnapshotError(ERROR_EXCEPTION)
                    }
                })
            } catch (exception: Exception) {
                // Exceptions while building the client or request, such as a null profile, become
                // ERROR_EXCEPTION.
                onSnapshotError(ERROR_EXCEPTION)
            }
        }
    }


    /**
     * This is an inner class so the task can reach the outer instance's timedOut, httpClient and
     * requestTag.
     */
    private inner class GuardTimerTimeoutStub: TimerTask() {

        override fun run() {
            timedOut = true

            httpClient?.also {
                // Only calls tagged with this downloader's UUID are cancelled. Clearing the field
                // then drops the client.
                ClientDisconnection.cancelOkHttpClient(it, requestTag)
                httpClient = null
            }

            onSnapshotError(ERROR_TIMEOUT)
        }
    }

}
