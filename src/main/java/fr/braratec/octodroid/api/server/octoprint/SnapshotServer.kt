/*
 * Downloads one webcam snapshot and applies the rotation and flips configured for that webcam and
 * profile. getSnapshot is the public entry. It wraps fetchSnapshot and turns any exception into an
 * error RichResponse, while a null bitmap is still returned as data. fetchSnapshot resolves the
 * webcam settings for the target ip and builds an OctoPrint client for that ip. It runs the
 * request synchronously, decodes the body into a Bitmap and transforms it in a fixed order:
 * rotate, flip horizontally, then flip vertically.
 */
package fr.braratec.octodroid.api.server.octoprint

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils

import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.ClientProvider
import fr.braratec.octodroid.api.server.http.client.WhichClient
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.ServerConfig
import fr.braratec.octodroid.tool.AnalyticsHelper
import fr.braratec.octodroid.tool.BitmapTool
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.video.VideoUtils

import java.io.IOException

import okhttp3.Request
import okhttp3.Response

object SnapshotServer : BaseServer() {

    /**
     * Snapshots are fetched from the URL in the webcam settings, so no API path applies here.
     */
    override val path: String
        @Deprecated(message = "Do not use this method for this server", replaceWith = ReplaceWith("nothing"))
        get() = ""

    @JvmStatic
    @WorkerThread
    @Throws(IOException::class)
    private fun fetchSnapshot(
        webcam: VideoUtils.Webcam,
        ip: String,
        profile: OctoPrintProfile.Profile?,
    ): Bitmap? {
        // Without a profile no request is made. getSnapshot then returns a normal response with a
        // null bitmap.
        if (profile == null) return null

        // The third argument is true only when ip equals the profile's formatted WAN address.
        val webcamSettings = VideoUtils.initWebcam(
            profile, webcam, TextUtils.equals(
                ip,
                profile.formattedWanIp
            )
        )

        // Fetch the Snapshot with OctoPrint server
        val prefer = webcamSettings.snapshot

        // Whether HTTPS is used and which client kind is built are both derived from the same ip.
        val client = ClientProvider.provideOctoPrintClient(
            profile, profile.enableHttpsFor(ip), whichClient = WhichClient.parse(ip)
        )

        val requestBuilder = Request.Builder().url(prefer)
        requestBuilder.build()
        val request: Request = requestBuilder.build()

        // use closes the response on every exit, including the early null returns inside the
        // block.
        client.newCall(request).execute().use { fetchResponse: Response ->

        if (fetchResponse.isSuccessful) {
            if (fetchResponse.body == null) {
                Log.e("SnapshotServer", "getSnapshot.not success: null body")
                return null
            }

            // get the body as a stream
            val inputStream = fetchResponse.body!!.byteStream()

            // Convert inputstream to bitmap
            val inputStreamToBitmap = BitmapFactory.decodeStream(inputStream)

            // Check if we need to apply some  image transformations
            val angle = ServerConfig.getCameraRotation(webcam, profile.profileId)

            // An angle of 0 skips rotation. Any other value, e.g. 90, is passed in degrees as a
            // Float.
            val rotated = if (angle != 0) BitmapTool
                .rotateBitmap(inputStreamToBitmap, ServerConfig.getCameraRotation(webcam, profile.profileId).toFloat())
            else inputStreamToBitmap

            val mirroredH = if (ServerConfig.isEnableFlipHorizontal(
                    webcam,
                    profile.profileId
                )
            ) {
                BitmapTool.flipHorizontal(rotated)
            } else {
                rotated
            }

            // The vertical flip takes the horizontally flipped image, so with both flags set both
            // flips are applied.
            val mirroredHV = if (ServerConfig.isEnableFlipVertical(
                    webcam,
                    profile.profileId
                )
            ) {
                BitmapTool.flipVertical(mirroredH)
            } else {
                mirroredH
            }

            // Close the inputStream
            inputStream.close()

            return mirroredHV
        }
        // return null if the request has failed
        Log.e("SnapshotServer", "getSnapshot.not success: " + fetchResponse.code)
        return null
        }
    }

    @JvmStatic
    @JvmOverloads
    @WorkerThread
    fun getSnapshot(
        webcam: VideoUtils.Webcam = VideoUtils.Webcam.FIRST,
        ip: String = Printoid.getServerIp().ip,
        profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
    ): RichResponse<Bitmap> {
        return try {
            // IOException from the call, or any other exception, is caught below and never reaches
            // the caller.
            val bitmap = fetchSnapshot(webcam, ip, profile)

            Log.v("SnapshotServer", "getSnapshot.success: $bitmap")
            RichResponse(fr.braratec.octodroid.api.server.http.model.Response(), bitmap)
        } catch (e: Exception) {
            Log.e("SnapshotServer", "getSnapshot.exception: ", e)
            AnalyticsHelper.sendException(e)
            RichResponse(fr.braratec.octodroid.api.server.http.model.Response.fromException(e))
        }
    }
}
