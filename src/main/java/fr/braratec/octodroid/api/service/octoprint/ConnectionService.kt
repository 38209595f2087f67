package fr.braratec.octodroid.api.service.octoprint

import androidx.annotation.AnyThread
import androidx.annotation.WorkerThread

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.http.model.RichResponse
import fr.braratec.octodroid.api.server.octoprint.ConnectionServer
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.api.service.tool.listener.OnFetchListener
import fr.braratec.octodroid.config.OctoPrintProfile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Service related to the OctoPrint connection.
 */
object ConnectionService {

    /**
     * Connect the printer asynchronously.
     *
     * @param [coroutineScope] The optional [CoroutineScope] in which the operation will be run.
     * @param [port] The optional [String] port to use.
     * @param [baud] The optional [Int] baudrate to use.
     * @param [profile] The optional [String] of the printer profile to use.
     * @param [save] `True` to save the new connection settings as default ones.
     * @param [autoconnect] `True` to enable autoconnect feature with the new connection settings.
     * @param [listener] The [OnCompletionListener] to be triggered when the operation is complete.
     * @param [ip] The [String] IP of the server.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     */
    @JvmOverloads
    @JvmStatic
    @AnyThread
    fun connectPrinterAsync(coroutineScope: CoroutineScope = GlobalScope,
                            port: String? = null,
                            baud: Int? = 0,
                            profile: String? = null,
                            save: Boolean = false,
                            autoconnect: Boolean = false,
                            listener: OnCompletionListener? = null,
                            ip: String = Printoid.getServerIp().ip,
                            currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {

        // The request runs on Dispatchers.IO because ConnectionServer calls block. With the
        // default GlobalScope the job is not tied to any lifecycle and keeps running after the
        // caller is gone, so a caller that must not be called back late should pass its own scope.
        coroutineScope.launch(Dispatchers.IO) {
            // When baud is omitted it defaults to 0, not null, so a Kotlin caller that leaves it
            // out still passes 0 on to ConnectionServer.
            val response = ConnectionServer.connectPrinter(port, baud, profile, save, autoconnect, ip, currentProfile)
            // The listener is only ever called on the main thread, so it may touch views. When
            // listener is null the request is still sent and its result is dropped. The callback
            // gets only isSuccess, so the reason for a failure never reaches the caller.
            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Disconnect the printer asynchronously.
     *
     * @param [coroutineScope] The optional [CoroutineScope] in which the operation will be run.
     * @param [listener] The [OnCompletionListener] to be triggered when the operation is complete.
     * @param [ip] The [String] IP of the server.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     */
    @JvmOverloads
    @JvmStatic
    @AnyThread
    fun disconnectPrinterAsync(coroutineScope: CoroutineScope = GlobalScope,
                               listener: OnCompletionListener? = null,
                               ip: String = Printoid.getServerIp().ip,
                               currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()) {

        coroutineScope.launch(Dispatchers.IO) {
            val response = ConnectionServer.disconnectPrinter(ip, currentProfile)
            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Perform a fake acknowledgement asynchronously.
     *
     * @param [coroutineScope] The optional [CoroutineScope] in which the operation will be run.
     * @param [listener] The [OnCompletionListener] to be triggered when the operation is complete.
     * @param [ip] The [String] IP of the server.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     */
    @JvmOverloads
    @JvmStatic
    @AnyThread
    fun fakeAcknowledgmentAsync(listener: OnCompletionListener? = null,
                                ip: String = Printoid.getServerIp().ip,
                                currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
                                coroutineScope: CoroutineScope = GlobalScope) {

        // The coroutineScope parameter comes last here, unlike connect and disconnect. With
        // @JvmOverloads, Java callers therefore get overloads that drop the scope first.
        coroutineScope.launch(Dispatchers.IO) {
            val response = ConnectionServer.fakeAcknowledgment(ip, currentProfile)
            withContext(Dispatchers.Main) { listener?.onCompletion(response.isSuccess) }
        }
    }

    /**
     * Told on the main thread how a fake acknowledgement sent by [fakeAcknowledgmentAsync] ended.
     */
    interface FakeAcknowledgmentCallback {
        fun onFakeAcknowledgmentOk()
        fun onFakeAcknowledgmentError(errorMsg: String)
    }

    /**
     * Perform a fake acknowledgement asynchronously on the current server; a failure gives the
     * response's message (empty when the server sent none).
     */
    @JvmStatic
    @AnyThread
    fun fakeAcknowledgmentAsync(callback: FakeAcknowledgmentCallback) {
        GlobalScope.launch(Dispatchers.IO) {
            val response = ConnectionServer.fakeAcknowledgment(Printoid.getServerIp().ip, OctoPrintProfile.getCurrent())
            withContext(Dispatchers.Main) {
                if (response.isSuccess) callback.onFakeAcknowledgmentOk() else callback.onFakeAcknowledgmentError(response.extraMessage)
            }
        }
    }

    /**
     * Return the current server [Connection] information (such as connection status, etc.).
     *
     * @param [ip] The [String] IP of the server.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     * @return The [RichResponse] holding the [Connection].
     */
    @JvmOverloads
    @JvmStatic
    @WorkerThread
    fun getConnection(ip: String = Printoid.getServerIp().ip,
                      currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): RichResponse<Connection> {

        // This call blocks and returns the server response as is, so it must not be called on the
        // main thread, in line with @WorkerThread.
        return ConnectionServer.getConnection(ip, currentProfile)
    }

    /**
     * Return the current server [Connection] information asynchronously (such as connection status, etc.).
     *
     * @param [coroutineScope] The optional [CoroutineScope] in which the operation will be run.
     * @param [listener] The [OnFetchListener] to be triggered when the operation is complete.
     * @param [ip] The [String] IP of the server.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     */
    @JvmOverloads
    @JvmStatic
    @AnyThread
    fun getConnectionAsync(
        listener: OnFetchListener<Connection>? = null,
        ip: String = Printoid.getServerIp().ip,
        currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
        coroutineScope: CoroutineScope = GlobalScope) {

        // The defaults for ip and currentProfile are read when the call is made, not when the
        // coroutine runs. A profile switch after the call does not change the server that gets
        // queried.
        coroutineScope.launch(Dispatchers.IO) {
            val response = ConnectionServer.getConnection(ip, currentProfile)
            // The whole RichResponse is passed along with the success flag, so on failure the
            // listener can still look at the response to find what went wrong.
            withContext(Dispatchers.Main) { listener?.onFetched(response.isSuccess, response) }
        }
    }

    /**
     * Return whether the given server if reachable or not.
     *
     * @param [url] The [String] of the server URL.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     */
    @JvmOverloads
    @JvmStatic
    @WorkerThread
    fun isServerReachable(url: String,
                          currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {

        // Unlike the other methods, this one takes a full URL rather than the IP from
        // Printoid.getServerIp(). That lets it check a server other than the current one.
        return ConnectionServer.isServerReachable(url, currentProfile)
    }

    /**
     * Return whether the given server if reachable or not asynchronously.
     *
     * @param [url] The [String] of the server URL.
     * @param [currentProfile] The [OctoPrintProfile.Profile] from which authentication should be done.
     * @param [listener] The [OnCompletionListener] to be triggered when the operation is complete.
     * @param [coroutineScope] The optional [CoroutineScope] in which the operation will be run.
     * @return The [Job].
     */
    @JvmOverloads
    @JvmStatic
    @AnyThread
    fun isServerReachableAsync(url: String,
                               currentProfile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent(),
                               listener: OnCompletionListener? = null,
                               coroutineScope: CoroutineScope = GlobalScope): Job {

        // Only this async call returns its Job, so a caller can cancel the reachability check
        // before the listener fires. Cancelling stops the Main-thread callback from running, but a
        // request already inside isServerReachable on the IO thread may still run to its end.
        return coroutineScope.launch(Dispatchers.IO) {
            val result = ConnectionServer.isServerReachable(url, currentProfile)
            // The listener gets only isSuccess. A caller that needs more than a yes or no about
            // reachability should use the blocking isServerReachable instead.
            withContext(Dispatchers.Main) { listener?.onCompletion(result.isSuccess) }
        }
    }
}
