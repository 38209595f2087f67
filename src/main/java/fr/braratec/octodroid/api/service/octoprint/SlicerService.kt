package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.SlicerServer
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfile
import fr.braratec.octodroid.api.server.octoprint.model.slicer.SlicerProfileDetails
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicing
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.config.OctoPrintProfile.Profile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object SlicerService {

    /**
     * Adds a new slicing profile to the given slicer key.
     *
     * @param slicerKey
     * Slicer key.
     *
     * @param newProfileKey
     * New slicing profile key.
     *
     * @param slicerProfile
     * Slicer profile.
     *
     * @param profileDetails
     * Slicer profile details.
     *
     * @param listener
     * Listener invoked when the attempt has been completed. Can be NULL.
     *
     * @param ip
     * The targeted server IP.
     *
     * @param profile
     * The targeted server profile.
     *
     * @return The coroutine [Job] instance.
     */
    @AnyThread
    @JvmOverloads
    @JvmStatic
    fun addSlicerProfileAsync(
        slicerKey: String,
        newProfileKey: String,
        slicerProfile: SlicerProfile,
        profileDetails: SlicerProfileDetails,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent(),
    ): Job =
            CoroutineScope(Dispatchers.IO).launch {
                // Each call starts a fresh CoroutineScope that no lifecycle owns. Nothing stops
                // the request when a screen goes away, so only cancelling the returned Job does.
                val response = SlicerServer.addSlicerProfile(slicerKey, newProfileKey, slicerProfile, profileDetails, ip, profile)

                // The listener is called on the main thread so it can touch views. The network
                // call stays on Dispatchers.IO because it blocks.
                withContext(Dispatchers.Main) {
                    // A null listener still sends the request. Only the report of the result is
                    // dropped. The listener gets just the success flag, so error details from the
                    // response do not reach it.
                    listener?.onCompletion(response.isSuccess)
                }
            }

    /**
     * Deletes a slicing profile from the given slicer key.
     *
     * @param slicerKey
     * Slicer key.
     *
     * @param profileKey
     * Slicing profile key to delete.
     *
     * @param listener
     * Listener invoked when the attempt has been completed. Can be NULL.
     *
     * @param ip
     * The targeted server IP.
     *
     * @param profile
     * The targeted server profile.
     *
     * @return The coroutine [Job] instance.
     */
    @AnyThread
    @JvmOverloads
    @JvmStatic
    fun deleteSlicerProfileAsync(
        slicerKey: String,
        profileKey: String,
        listener: OnCompletionListener? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent(),
    ): Job =
            CoroutineScope(Dispatchers.IO).launch {
                // A failed delete is reported only through onCompletion(false). The same failure
                // never throws to the caller, because the outcome is carried in
                // response.isSuccess.
                val response = SlicerServer.deleteSlicerProfile(slicerKey, profileKey, ip, profile)

                withContext(Dispatchers.Main) {
                    listener?.onCompletion(response.isSuccess)
                }
            }

    /**
     * Returns a slicing profile.
     *
     * @param profileUrl
     * The url of the slicing profile to fetch.
     *
     * @param profile
     * The targeted server profile.
     *
     * @return A rich response with the profile details if it succeeded, otherwise failed response with error details.
     */
    @WorkerThread
    @JvmOverloads
    @JvmStatic
    fun getSlicerProfile(
        profileUrl: String,
        profile: Profile? = OctoPrintProfile.getCurrent(),
    ): RichResponse<SlicerProfileDetails> =
            SlicerServer.getSlicerProfile(profileUrl, profile)

    /**
     * Returns a slicing profile.
     *
     * @param profileUrl
     * The url of the slicing profile to fetch.
     *
     * @param listener
     * Listener invoked when the attempt has been completed. Can be NULL.
     *
     * @param profile
     * The targeted server profile.
     *
     * @return The coroutine [Job] instance.
     */
    @AnyThread
    @JvmOverloads
    @JvmStatic
    fun getSlicerProfileAsync(
        profileUrl: String,
        listener: OnFetchListener<SlicerProfileDetails>? = null,
        profile: Profile? = OctoPrintProfile.getCurrent(),
    ): Job =
            CoroutineScope(Dispatchers.IO).launch {
                // Unlike the other calls, this one takes no ip. The full profileUrl, as the server
                // gave it, says which server is asked.
                val response = SlicerServer.getSlicerProfile(profileUrl, profile)

                withContext(Dispatchers.Main) {
                    // The whole response goes along with its success flag, so the listener can
                    // read the error details on failure. It should check the flag before reading
                    // the payload.
                    listener?.onFetched(response.isSuccess, response)
                }
            }


    /**
     * Returns the available slicers.
     *
     * @param ip
     * The targeted server IP.
     *
     * @param profile
     * The targeted server profile.
     *
     * @return A rich response with available slicers if it succeeded, otherwise failed response with error details.
     */
    @WorkerThread
    @JvmOverloads
    @JvmStatic
    fun getSlicers(
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent(),
    ): RichResponse<Slicing> =
            SlicerServer.getSlicers(ip, profile)

    /**
     * Returns the available slicers.
     *
     * @param listener
     * Listener invoked when the attempt has been completed. Can be NULL.
     *
     * @param ip
     * The targeted server IP.
     *
     * @param profile
     * The targeted server profile.
     *
     * @return The coroutine [Job] instance.
     */
    @AnyThread
    @JvmOverloads
    @JvmStatic
    fun getSlicersAsync(
        listener: OnFetchListener<Slicing>? = null,
        ip: String = Printoid.getServerIp().ip,
        profile: Profile? = OctoPrintProfile.getCurrent(),
    ): Job =
            CoroutineScope(Dispatchers.IO).launch {
                // This is the same request as getSlicers, which blocks. This version moves it off
                // the caller's thread, so it is safe to call from the main thread.
                val response = SlicerServer.getSlicers(ip, profile)

                withContext(Dispatchers.Main) {
                    listener?.onFetched(response.isSuccess, response)
                }
            }
}
