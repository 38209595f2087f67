/*
 * Exposes the ServerConnectionServer checks (API check, IP check, ping) as static calls usable
 * from Java, each forwarding its arguments unchanged. The blocking calls must run off the main
 * thread; the async IP check runs the same call on Dispatchers.IO and delivers the result to the
 * listener on the main thread.
 */
package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.http.model.ServerError
import fr.braratec.octodroid.api.server.octoprint.ServerConnectionServer
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

object ServerConnectionService {

    /**
     * The default profile is read from OctoPrintProfile.getCurrent() at each call, and
     * JvmOverloads gives Java a one-argument overload.
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    public fun checkAPIWithServer(ip: String,
                                  profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {

        return ServerConnectionServer.checkAPIWithServer(ip, profile)
    }

    @JvmStatic
    @WorkerThread
    public fun checkIPWithServer(ip: String,
                                 profile: OctoPrintProfile.Profile): RichResponse<ServerError> {

        return ServerConnectionServer.checkIPWithServer(ip, profile)
    }

    /**
     * The listener comes first and is optional, so Kotlin callers that omit it must pass ip and
     * profile by name.
     */
    @JvmStatic
    @WorkerThread
    public fun checkIPWithServerAsync(listener: OnFetchListener<ServerError>? = null,
                                      ip: String,
                                      profile: OctoPrintProfile.Profile): Job {

        // Each call creates its own scope, tied to no lifecycle, so the returned Job is the only
        // handle for cancelling the request.
        return CoroutineScope(Dispatchers.IO).launch {
            val connectionResponse = ServerConnectionServer.checkIPWithServer(ip, profile)

            withContext(Dispatchers.Main) {
                // With a null listener the request still runs and its result is dropped.
                listener?.onFetched(connectionResponse.isSuccess, connectionResponse)
            }
        }
    }

    @JvmStatic
    @WorkerThread
    public fun doPingServer(ip: String): Int {

        return ServerConnectionServer.doPingServer(ip)
    }

}
