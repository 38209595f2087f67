/*
 * Keeps one OctoPrint profile's live status flowing to an OnManagedProfileEventListener by
 * combining a server connection, repeated one-time background work requests and a websocket.
 * connect() runs the ServerConnector, whose callback stores the IP address that startListening()
 * requires before it enqueues a worker and opens the socket. Each finished worker's output is
 * parsed from JSON with Moshi and forwarded as connection, job, printer-profile, printer and
 * snapshot events, and another run is posted to the main looper while the listening flag stays
 * set. Both the worker's login result and the socket opening call doSocketLoginIfNeeded, so the
 * socket is authenticated once, whichever arrives last. stopListening and pausing cancel the
 * current work, drop pending re-polls and close the socket.
 */
package fr.braratec.octodroid.hub.tool

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkRequest
import com.squareup.moshi.Moshi
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin
import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse
import fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing.OctolapsePreProcessing
import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink
import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota
import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch
import fr.braratec.octodroid.api.plugin.toptemp.model.TopTemp
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.login.Login
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage
import fr.braratec.octodroid.api.server.octoprint.model.version.Versions
import fr.braratec.octodroid.api.socket.WebSocketClient
import fr.braratec.octodroid.api.socket.WebSocketParser
import fr.braratec.octodroid.api.socket.listener.OnSocketListener
import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.connection.listener.ServerConnectionListener
import fr.braratec.octodroid.connection.server.ServerConnector
import fr.braratec.octodroid.hub.tool.listener.OnManagedProfileEventListener
import fr.braratec.octodroid.hub.tool.work.HubProfilePeriodicWorker
import fr.braratec.octodroid.hub.tool.work.HubWorkerResultCache
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.MoshiTool
import java.util.concurrent.TimeUnit

class ManagedProfileProcessor(
    private val context: Context,
    private val profile: OctoPrintProfile.Profile,
    private val listener: OnManagedProfileEventListener
) {

    private var ipAddress: String? = null                 // Populated after a successful connection
    private var login: Login? = null                      // Populated from the worker output
    private var workRequest: WorkRequest? = null          // Populated when the worker is enqueued
    private var socketLoggedIn: Boolean = false           // Set once the socket has been authenticated

    /**
     * Holds the last state applied by pauseOrResume, so repeated calls with the same value do
     * nothing.
     */
    private var paused: Boolean = false
    /**
     * Gates the re-poll scheduling in the worker observer; stopListening clears it so a run
     * already in flight schedules no follow-up.
     */
    private var listening: Boolean = false
    /**
     * True only until the first enqueueWorker call finishes, so only the first request asks the
     * worker to initialize.
     */
    private var initializing: Boolean = true

    /**
     * Profile requests are ignored; a successful connection stores the IP address startListening
     * needs, while an error is only reported as false and leaves any earlier address in place.
     */
    private val connectionListener by lazy {
        object : ServerConnectionListener {

            override fun onOctoPrintProfilesRequested() {
            }

            override fun onOctoprintConnected(ipAddress: String) {
                this@ManagedProfileProcessor.ipAddress = ipAddress
                listener.onServerConnected(true)
            }

            override fun onOctoprintConnectionError(error: Int) {
                listener.onServerConnected(false)
            }
        }
    }

    /**
     * The connector's result comes back through connectionListener rather than as a return value.
     */
    private val serverConnector by lazy { ServerConnector(context, profile, connectionListener) }
    /**
     * webSocketListener is declared below, but the lazy delegates build it on the first access to
     * the client, so declaration order does not matter.
     */
    private val webSocketClient by lazy { WebSocketClient(webSocketListener) }

    private val webSocketListener by lazy {
        object : OnSocketListener {

            override fun onError(error: String) {
                Log.w(TAG, "webSocketListener.onError: $error for profile ${profile.serverName}")
            }

            /**
             * Every raw message is logged in full and handed to the parser, which dispatches
             * decoded content to webSocketParserListener.
             */
            override fun onMessage(message: String) {
                Log.i(TAG, "webSocketListener.onMessage for profile ${profile.serverName}: $message")
                webSocketParser.parseSocketMessage(message)
            }

            /**
             * Opening is one of the two triggers for socket authentication; if the worker has not
             * yet delivered a login, the check fails here and the later login callback retries.
             */
            override fun onOpen() {
                Log.i(TAG, "webSocketListener.onOpen for profile ${profile.serverName}")
                doSocketLoginIfNeeded()
            }

            /**
             * Closing only logs; socketLoggedIn is reset by startListening, not here.
             */
            override fun onClose() {
                Log.i(TAG, "webSocketListener.onClose for profile ${profile.serverName}")
            }
        }
    }

    private val webSocketParserListener by lazy {

        // Only Z events are forwarded, the other socket content is ignored
        object : WebSocketContentListener {

            override fun onTemperaturesReceived(
                timestampMs: Long, actuals: FloatArray, targets: FloatArray,
                actualBed: Float, targetBed: Float, actualChamber: Float,
                targetChamber: Float
            ) {
            }

            override fun onProgress(
                completion: Float, printTime: Long, printTimeLeft: Long,
                filepos: Long, origin: String?
            ) {
            }

            override fun onEstimatedPrintTime(estimatedPrintTime: Long) {
            }

            override fun onFileAdded(file: FileDetails) {
            }

            override fun onFileRemoved(file: FileDetails) {
            }

            override fun onJobFile(name: String, origin: String, path: String, size: Long, date: Long) {
            }

            override fun onSlicingStarted(filePath: String, progressAvailable: Boolean) {
            }

            override fun onSlicingDone(filePath: String, durationSeconds: Float) {
            }

            override fun onSlicingProgress(filePath: String, progress: Int) {
            }

            override fun onSlicingError(isAborted: Boolean) {
            }

            override fun onAutomaticShutdownStateReceived(newAutoSd: AutomaticShutdownPlugin.AutomaticShutdown) {
            }

            override fun onEnclosureMessageReceived(message: AbstractEnclosureMessage) {
            }

            override fun onOctolapseStateReceived(octolapse: Octolapse) {
            }

            override fun onOctolapsePreProcessing(status: OctolapsePreProcessing) {
            }

            override fun onOctolapseSettingsChangeReceived() {
            }

            override fun onTopTempPluginDataReceived(topTemp: TopTemp) {
            }

            override fun onPluginTuyaStateReceived(tuya: Tuya) {
            }

            override fun onPluginWemoSwitchStateReceived(wemoSwitch: WemoSwitch) {
            }

            override fun onPluginTemperatureReceived(navBarTemp: NavBarTempPlugin.NabBarTemp) {
            }

            override fun onPluginTasmotaStateReceived(tasmota: Tasmota) {
            }

            override fun onPluginTPLinkStateReceived(tpLink: TPLink) {
            }

            override fun onPluginPSUControlStateReceived(psu: PSUPlugin.PSU) {
            }

            override fun onTerminalLogsReceived(vararg logs: String) {
            }

            override fun onTerminalMessagesReceived(vararg messages: String) {
            }

            override fun onStatus(stateStr: String) {
            }

            /**
             * The old and new Z values are forwarded unchanged to the profile event listener.
             */
            override fun onZEventReceived(oldZ: Float, newZ: Float) {
                Log.v(TAG, "doOnZEventReceived.old: $oldZ, new: $newZ for profile ${profile.serverName}")
                listener.onZEventReceived(oldZ, newZ)
            }

        }
    }

    /**
     * The parser reports decoded socket content to webSocketParserListener, which forwards only Z
     * events.
     */
    private val webSocketParser by lazy { WebSocketParser(webSocketParserListener) }

    private val moshi: Moshi by lazy { MoshiTool.getMoshi() }
    private val handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Read after each successful run to fetch the snapshot stored for this profile id.
     */
    private val workResultCache by lazy { HubWorkerResultCache(context) }


    //==============================================================================================
    // Worker output fetcher logic
    //==============================================================================================

    internal fun enqueueWorker() {

        // The request waits in WorkManager until a network connection is available.
        val workRequestConstraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        // initializing is read here before it is cleared at the end of this method, so the first
        // request sends true and every re-poll sends false.
        val workRequestData = Data.Builder()
            .putString("input.ip", ipAddress)
            .putString("input.profile_id", profile.profileId)
            .putBoolean("input.initialize", initializing)
            .build()

        // Each call replaces workRequest with a fresh one-time request and id, so stopListening
        // cancels only the most recent one.
        workRequest = OneTimeWorkRequest.Builder(HubProfilePeriodicWorker::class.java)
            .setInputData(workRequestData)
            .setConstraints(workRequestConstraints)
            .build()

        WorkManager.getInstance(context).enqueue(workRequest!!)

        // The observer is tied to no lifecycle; it removes itself once its request is finished.
        // Re-polling stops only through the listening flag checked in the SUCCEEDED and FAILED
        // branches.
        val workInfoLiveData = WorkManager.getInstance(context).getWorkInfoByIdLiveData(workRequest!!.id)
        workInfoLiveData.observeForever(object : Observer<WorkInfo> { override fun onChanged(info: WorkInfo) {

            // The observer removes itself before handling the state, so each request's final state
            // is processed by its own observer exactly once.
            if (info.state.isFinished) workInfoLiveData.removeObserver(this)

            Log.v(TAG, "onWorProfileInfokStatus() called for profile ${profile.serverName} with state ${info.state}")

            // ENQUEUED, RUNNING, BLOCKED and CANCELLED fall into the empty branch; a request
            // cancelled by stopListening therefore schedules nothing.
            when (info.state) {

                WorkInfo.State.SUCCEEDED -> {

                    // Each output key is optional; a missing key skips its parse and its listener
                    // call.
                    val output = info.outputData

                    Log.i(TAG, "onWorkProfileInfoSucceeded() called for profile ${profile.serverName}")

                    // Versions, login & connection
                    output.getString("output.versions")?.let { versionsStr ->
                        Log.d(TAG, "onWorkProfileInfoSucceeded().versions: ${moshi.adapter(Versions::class.java).fromJson(versionsStr)} for profile ${profile.serverName}")
                    }
                    // The login is kept for doSocketLoginIfNeeded; on later polls socketLoggedIn
                    // blocks a second authentication.
                    output.getString("output.login")?.let { loginStr ->
                        login = moshi.adapter(Login::class.java).fromJson(loginStr)
                        Log.d(TAG, "onWorkProfileInfoSucceeded().login: $login for profile ${profile.serverName}")
                        doSocketLoginIfNeeded()
                    }
                    output.getString("output.connection")?.let { connectionStr ->
                        val connection = moshi.adapter(Connection::class.java).fromJson(connectionStr)
                        Log.v(TAG, "onWorkProfileInfoSucceeded().connection: $connection for profile ${profile.serverName}")
                        // Success is whether the JSON parsed to a non-null object; a payload that
                        // parses to null is reported as false with a null connection.
                        listener.onConnectionStatusReceived(connection != null, connection)
                    }

                    // Job, printer profiles, printer & snapshot

                    output.getString("output.job")?.let { jobStr ->
                        val job = moshi.adapter(JobModel::class.java).fromJson(jobStr)
                        // Same pattern as the connection: the success flag is the non-null result
                        // of the Moshi parse.
                        Log.v(TAG, "onWorkProfileInfoSucceeded().job: $job for profile ${profile.serverName}")
                        listener.onJobStatusReceived(job != null, job)
                    }

                    output.getString("output.printer_profiles")?.let { printerProfilesStr ->
                        val printerProfiles = moshi.adapter(PrinterProfiles::class.java).fromJson(printerProfilesStr)
                        Log.v(TAG, "onWorkProfileInfoSucceeded().printerProfiles: $printerProfiles for profile ${profile.serverName}")
                        // Printer profiles follow the same non-null-means-success rule.
                        listener.onPrinterProfilesStatusReceived(printerProfiles != null, printerProfiles)
                    }

                    output.getString("output.printer")?.let { printerStr ->
                        val printer = moshi.adapter(Printer::class.java).fromJson(printerStr)
                        Log.v(TAG, "onWorkProfileInfoSucceeded().printer: $printer for profile ${profile.serverName}")
                        // Printer state follows the same non-null-means-success rule.
                        listener.onPrinterStatusReceived(printer != null, printer)
                    }

                    // The snapshot comes from the result cache, not from the work output, and is
                    // only reported when one is stored, always with true.
                    workResultCache.loadSnapshotForProfile(profile.profileId)?.let { snapshot ->
                        Log.v(TAG, "onWorkProfileInfoSucceeded().snapsot: $snapshot for profile ${profile.serverName}")
                        listener.onSnapshotReceived(true, snapshot)
                    }

                    // Poll again after a delay while listening
                    if (listening) {
                        // Posted to the main-looper handler so stopListening can drop it; with the
                        // 5 s delay the cycle is worker run time plus 5 s between requests.
                        handler.postDelayed({
                            enqueueWorker()
                        }, workPollDelayMillis)
                    }
                }

                // A failed run sends nothing to the listener and retries after the same delay
                // while listening.
                WorkInfo.State.FAILED -> {

                    Log.w(TAG, "onWorkProfileInfoFailed() called for profile ${profile.serverName}")

                    if (listening) {
                        handler.postDelayed({
                            enqueueWorker()
                        }, workPollDelayMillis)
                    }
                }

                else -> {
                }
            }

        }
        })

        // Cleared only after the request is built and enqueued, so later calls send initialize
        // false.
        initializing = false

    }


    //==============================================================================================
    // ServerConnector logic
    //==============================================================================================

    fun connect() {
        Log.v(TAG, "connect() called for profile ${profile.serverName}")
        // Completion is reported asynchronously through connectionListener, which stores the IP
        // address on success.
        serverConnector.connectOctoPrint(true)
    }


    //==============================================================================================
    // WebSocket logic
    //==============================================================================================

    private fun doSocketLoginIfNeeded() {
        Log.v(TAG, "doSocketLoginIfNeeded for profile ${profile.serverName}: socketLoggedIn: $socketLoggedIn, login: $login, webSocketClient.isConnected: ${webSocketClient.isConnected}")
        // All three must hold: not yet authenticated, a login received from the worker, and a
        // connected socket; the flag is set right after auth is called, whatever its outcome.
        if (!socketLoggedIn && login != null && webSocketClient.isConnected) {
            Log.v(TAG, "doSocketLogin for profile ${profile.serverName}")
            webSocketClient.auth(profile)
            socketLoggedIn = true
        }
    }


    //==============================================================================================
    // App onPause/onStart facade logic
    //==============================================================================================

    @Throws(IllegalAccessException::class)
    fun pauseOrResume(paused: Boolean) {
        // Only transitions act; pausing twice or resuming when not paused does nothing. If
        // startListening throws on resume, paused stays true because the assignment below is
        // skipped.
        if (paused && !this.paused) {
            stopListening()
            this.paused = true
        } else if (!paused && this.paused) {
            startListening()
            this.paused = false
        }
    }

    /**
     * Throws when no connection has been established or a listening session is already active.
     */
    @Throws(IllegalAccessException::class)
    fun startListening() {
        Log.v(TAG, "startListening() called for profile ${profile.serverName}")
        // connect must have succeeded first, since the worker input needs the IP address.
        if (ipAddress == null) {
            throw IllegalAccessException("Can't call startListening() before connection established")
        }
        // A non-null workRequest marks an active session; stopListening clears it, so start and
        // stop can alternate.
        if (workRequest != null) {
            throw IllegalAccessException("Can't call startListening() twice, worker is already running")
        }
        // Set before enqueueing so the first run's observer already schedules the next poll.
        listening = true
        enqueueWorker()             // Fetch the initial data
        // Reset so the newly opened socket is authenticated again once the login and the open
        // event are both present.
        socketLoggedIn = false      // Reset before opening the socket
        webSocketClient.open(profile)
    }

    fun stopListening() {
        Log.v(TAG, "stopListening() called for profile ${profile.serverName}")
        // Passing null removes every pending callback on this handler, which here holds only the
        // re-poll posts.
        handler.removeCallbacksAndMessages(null)                    // Drop pending re-polls
        // Cleared so an observer whose request finishes after this point does not enqueue another
        // run.
        listening = false
        if (workRequest?.id != null) {
            // Cancelling drives the observer into CANCELLED, which it ignores, and clearing
            // workRequest lets startListening run again.
            WorkManager.getInstance(context).cancelWorkById(workRequest!!.id)
            workRequest = null
        }
        webSocketClient.close()
    }

    companion object {
        private const val TAG = "ManagedProfileProcessor"
        /**
         * 5 seconds, so 5000 ms between a finished run and the next enqueue.
         */
        private val workPollDelayMillis = TimeUnit.SECONDS.toMillis(5)
    }

}
