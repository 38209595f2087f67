/*
 * Polls an OctoPrint server through static services and plugin objects, compares each result with
 * values cached in this engine, and posts an event on eventBus only when something new or changed
 * is found. Most fetch methods are guarded by a flag, so a caller can invoke them on every cycle:
 * the request repeats until it succeeds and is then skipped until clear() resets every flag and
 * cache. Job, connection and progress handling also read Printoid.getCache(), so that cache must
 * hold current values before those methods run. getVersions is where the engine tells
 * executorListener to open the WebSocket.
 */
package fr.braratec.octodroid.processor.engine

import android.content.Context
import android.text.TextUtils

import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin
import fr.braratec.octodroid.api.plugin.enclosure.model.Enclosure
import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin
import fr.braratec.octodroid.api.plugin.octolapse.OctolapsePlugin
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse
import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin
import fr.braratec.octodroid.api.plugin.powersupply.TPLinkPlugin
import fr.braratec.octodroid.api.plugin.powersupply.TasmotaPlugin
import fr.braratec.octodroid.api.plugin.powersupply.TuyaPlugin
import fr.braratec.octodroid.api.plugin.powersupply.WemoSwitchPlugin
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink
import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota
import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch
import fr.braratec.octodroid.api.plugin.printoid.PrintoidPlugin
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.files.FileObject
import fr.braratec.octodroid.api.server.octoprint.model.job.File
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Temperature
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicer
import fr.braratec.octodroid.api.server.octoprint.model.system.SystemCommand
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.TimelapseObject
import fr.braratec.octodroid.api.service.octoeverywhere.OctoEverywhereService
import fr.braratec.octodroid.api.service.octoprint.ConnectionService
import fr.braratec.octodroid.api.service.octoprint.FileService
import fr.braratec.octodroid.api.service.octoprint.JobService
import fr.braratec.octodroid.api.service.octoprint.LoginService
import fr.braratec.octodroid.api.service.octoprint.PrinterProfileService
import fr.braratec.octodroid.api.service.octoprint.PrinterService
import fr.braratec.octodroid.api.service.octoprint.ServerSettingsService
import fr.braratec.octodroid.api.service.octoprint.SlicerService
import fr.braratec.octodroid.api.service.octoprint.SystemCommandService
import fr.braratec.octodroid.api.service.octoprint.TimelapseService
import fr.braratec.octodroid.api.service.octoprint.VersionService
import fr.braratec.octodroid.event.octoprint.FileListEvent
import fr.braratec.octodroid.event.octoprint.FilePositionEvent
import fr.braratec.octodroid.event.octoprint.OctoPrintSettingsEvent
import fr.braratec.octodroid.event.octoprint.PrintFileEvent
import fr.braratec.octodroid.event.octoprint.PrintProgressEvent
import fr.braratec.octodroid.event.octoprint.PrintTimeEvent
import fr.braratec.octodroid.event.octoprint.PrinterProfileListEvent
import fr.braratec.octodroid.event.octoprint.PrinterStateEvent
import fr.braratec.octodroid.event.octoprint.RemainingTimeEvent
import fr.braratec.octodroid.event.octoprint.SlicerListEvent
import fr.braratec.octodroid.event.octoprint.SystemCommandListEvent
import fr.braratec.octodroid.event.octoprint.TemperatureEvent
import fr.braratec.octodroid.event.octoprint.TemperatureOffsetEvent
import fr.braratec.octodroid.event.octoprint.TimelapseListEvent
import fr.braratec.octodroid.event.software.OctoPrintUpdateEvent
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.processor.listener.PullProcessorExecutorListener
import fr.braratec.octodroid.tool.ListTool
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.tool.OctoPrintRSSTool

import kotlin.math.max
import kotlin.math.min

import unnamed.DelegatingCallback
import unnamed.FirebaseTokenListener
import unnamed.GadgetStatusListener

/**
 * Engine used by [PullProcessor] to perform light calls or compute values.
 */
internal class PullProcessorEngine(context: Context,
                                   private val executorListener: PullProcessorExecutorListener) : AbstractEngine(context) {

    // region Plugins setup
    private val printoidPlugin: PrintoidPlugin = PrintoidPlugin(context)
    /**
     * Each plugin object is built once from the constructor context and reused for the engine's
     * lifetime; the get*Plugin methods only read or trigger them.
     */
    private val psuPlugin: PSUPlugin = PSUPlugin(context)
    private val tpLinkPlugin: TPLinkPlugin = TPLinkPlugin(context)
    private val tasmotaPlugin: TasmotaPlugin = TasmotaPlugin(context)
    private val tuyaPlugin: TuyaPlugin = TuyaPlugin(context)
    private val wemoSwitchPlugin: WemoSwitchPlugin = WemoSwitchPlugin(context)
    private val octolapsePlugin: OctolapsePlugin = OctolapsePlugin(context)
    private val enclosurePlugin: EnclosurePlugin = EnclosurePlugin(context)
    // endregion

    // region OctoEverywhere setup
    private val octoEverywhereService = OctoEverywhereService(context)
    /**
     * Null until a status is stored; public, so code outside this class can read and replace it.
     */
    var gadgetStatus: OctoEverywhereGadgetStatus? = null
    // endregion

    // region Caches
    private var loggedIn = false
    /**
     * Once one of these flags becomes true, the matching get method makes no more requests until
     * clear() sets it back to false.
     */
    private var versionsFetched = false
    private var filesFetched = false
    private var timelapsesFetched = false
    private var systemCommandsFetched = false
    private var slicersFetched = false
    /**
     * Unlike the private flags, this one is public; within this class it is read by
     * getPrintoidPlugin and reset by clear, but never set to true.
     */
    var printoidPluginFetched = false
    private var octoPrintSettingsFetched = false
    /**
     * Last pluginState read from each power plugin; its get method reads pluginState again on
     * every call while this is false.
     */
    private var psuPluginState = false
    private var tpLinkPluginState = false
    private var tasmotaPluginState = false
    private var tuyaPluginState = false
    private var wemoPluginState = false
    private var octolapsePluginLoaded = false
    private var enclosurePluginLoaded = false
    /**
     * Public and set only after a non-empty profile list has been posted, so an empty or failed
     * response leaves it false and the request repeats.
     */
    var hasNotifiedPrinterProfiles = false
    // endregion

    // region Progress cache
    private var printerState = ""
    /**
     * Starts as null and becomes "" after clear(); TextUtils.equals treats null and "" as
     * different, so either value differs from any real file name and makes the next job post a
     * PrintFileEvent.
     */
    private var printFileName: String? = null
    /**
     * -1 means nothing has been posted yet; computed progress is at least 0, so the first value
     * after start, clear() or clearPrintingProgress() always counts as changed.
     */
    private var previousGcodeProgress = -1.0
    private var previousTimeProgress = -1.0
    private var previousRemainingTime = -1L
    private var previousPrintTime = -1L
    private var previousFileSize = -1L
    private var previousFilePosition = -1L
    /**
     * Both values are in tenths of a percent, so 1000 means 100%.
     */
    var gcodeProgress = 0.0
    var timeProgress = 0.0
    // endregion

    // region Lists
    @Suppress("KDocUnresolvedReference")
    /**
     * Files cache.
     * Files cached are used to detect changes and to immediately give the [FileListEvent] information to [PullProcessor].
     *
     * @link PullProcessorEngine.getFiles
     */
    private var files: List<FileObject> = ArrayList()
    /**
     * Timelapses cache.
     * Timelapses cached are used to detect changes and to immediately give the [TimelapseListEvent] information to [PullProcessor].
     *
     * @link PullProcessorEngine.getTimelapses
     */
    private var timelapses: List<TimelapseObject> = ArrayList()
    /**
     * System commands cache.
     * System commands cached are used to detect changes and to immediately give the [SystemCommandListEvent] information to [PullProcessor].
     *
     * @link PullProcessorEngine.getSystemCommands
     */
    private var systemCommands: List<SystemCommand> = ArrayList()
    /**
     * Slicers cache.
     * Slicers cached are used to detect changes and to immediately give the [SlicerListEvent] information to [PullProcessor].
     *
     * @link PullProcessorEngine.getSlicers
     */
    private var slicers: List<Slicer> = ArrayList()
    // endregion

    // region Real time values cache
    var previousZ = Float.MIN_VALUE
    /**
     * Public snapshots of real-time values, compared and replaced by code outside this class;
     * clear() restores exactly these defaults. Float.MIN_VALUE is the smallest positive float, not
     * the most negative one.
     */
    var previousNavBarTemp = NavBarTempPlugin.NabBarTemp()
    var previousPSUControlPlugin = PSUPlugin.PSU()
    var previousTPLinksPlugin = ArrayList<TPLink>(0)
    var previousTasmotaPlugin = ArrayList<Tasmota>(0)
    var previousTuyaPlugin = ArrayList<Tuya>(0)
    var previousWemoSwitchPlugin = ArrayList<WemoSwitch>(0)
    var previousAutoSd = AutomaticShutdownPlugin.AutomaticShutdown()
    var previousOctolapse = Octolapse()
    /**
     * The only nullable snapshot here, so code that reads it must handle null.
     */
    var previousEnclosure: Enclosure? = Enclosure()
    // endregion

    // region Methods

    /**
     * Triggers [PrinterService.getPrinterState] and notifies [eventBus] of [TemperatureEvent] and [TemperatureOffsetEvent] events if success.
     */
    fun getPrinterState() {
        // No guard flag: every call sends a request, and a failed response posts nothing.
        val response = PrinterService.getPrinterState()

        if (response.isSuccess) {

            // Assumes that a successful response always carries an object; a null would throw
            // here.
            val printerState = response.returnedObject!!
            // One temperature object feeds both events: first a TemperatureEvent with the local
            // time and fromSocket left at false, then a single TemperatureOffsetEvent with offsets
            // for tool indices 0 to 9, bed and chamber.
            val temperatures = printerState.temperature

            // Notify temperatures
            val timestamp = System.currentTimeMillis()
            notifyPrinterStateTemperatures(temperatures, timestamp)

            // Notify offsets
            eventBus.post(TemperatureOffsetEvent(
                    temperatures.getOffsetFor(0), temperatures.getOffsetFor(1), temperatures.getOffsetFor(2),
                    temperatures.getOffsetFor(3), temperatures.getOffsetFor(4), temperatures.getOffsetFor(5),
                    temperatures.getOffsetFor(6), temperatures.getOffsetFor(7), temperatures.getOffsetFor(8), temperatures.getOffsetFor(9),
                    temperatures.offsetBed, temperatures.offsetChamber)
            )
        }
    }

    /**
     * Requests the connection on every call and leaves change detection to notifyConnection, which
     * posts only when the state string differs.
     */
    fun getConnection() {

        val response = ConnectionService.getConnection()

        if (response.isSuccess) {
            notifyConnection(response.returnedObject!!)
        }
    }

    /**
     * Triggers [JobService.getJob] and notifies [eventBus] of [PrintFileEvent], [RemainingTimeEvent] and [FilePositionEvent] event if success.
     *
     * @param isPrinting `true` if the printer is currently printing, `false` otherwise.
     */
    fun getJob(isPrinting: Boolean) {
        // isPrinting is passed through unchanged; it decides whether notifyJob handles time and
        // file position or only the file name.
        val response = JobService.getJob()

        if (response.isSuccess) {
            notifyJob(response.returnedObject!!, isPrinting)
        }
    }

    /**
     * Triggers [LoginService.login] until it succeeds.
     */
    fun getLogin() {
        // Retried on every call until a login succeeds; clear() makes the next call log in again.
        if (!loggedIn) {
            val response = LoginService.login(true)
            loggedIn = response.isSuccess
            Log.i(TAG, "Login success: $loggedIn")
            Log.i(TAG, "Login: ${response.returnedObject}")
        }
    }

    /**
     * Triggers [TPLinkPlugin.getPluginState] until it succeeds.
     */
    fun getTPLinkPlugin() {
        // pluginState is read again on each call until it returns true and then not read again
        // until clear(). The Tasmota, Wemo, PSU and Tuya methods below follow the same pattern.
        if (!tpLinkPluginState) {
            tpLinkPluginState = tpLinkPlugin.pluginState
        }
    }

    /**
     * Triggers [TasmotaPlugin.getPluginState] until it succeeds.
     */
    fun getTasmotaPlugin() {
        if (!tasmotaPluginState) {
            tasmotaPluginState = tasmotaPlugin.pluginState
        }
    }

    /**
     * Triggers [WemoSwitchPlugin.getPluginState] until it succeeds.
     */
    fun getWemoPlugin() {
        if (!wemoPluginState) {
            wemoPluginState = wemoSwitchPlugin.pluginState
        }
    }

    /**
     * Triggers [PSUPlugin.getPluginState] until it succeeds.
     */
    fun getPSUPlugin() {
        if (!psuPluginState) {
            psuPluginState = psuPlugin.pluginState
        }
    }

    /**
     * Triggers [TuyaPlugin.getPluginState] until it succeeds.
     */
    fun getTuyaPlugin() {
        if (!tuyaPluginState) {
            tuyaPluginState = tuyaPlugin.pluginState
        }
    }

    /**
     * Triggers [EnclosurePlugin.updateUi] once, if plugin features are allowed.
     */
    fun getEnclosurePlugin() {
        // The loaded flag is set only when the flavor resource allows plugins; with a null context
        // or a false resource, the check simply runs again on the next call.
        if (!enclosurePluginLoaded) {
            if (context?.resources?.getBoolean(R.bool.flavor_allow_feature_plugins) == true) {
                enclosurePlugin.updateUi()
                enclosurePluginLoaded = true
            }
        }
    }

    /**
     * Triggers [FileService.getFiles] and notifies [eventBus] of [FileListEvent] event if success.
     *
     * @param fromWebSocket `true` to indicate the response has been received from WebSocket update, `false` otherwise (periodic pull).
     */
    fun getFiles(fromWebSocket: Boolean) {
        // Periodic calls fetch only until the first success, but every WebSocket-triggered call
        // fetches again.
        if (!filesFetched || fromWebSocket) {
            val response = FileService.getFiles()

            if (response.isSuccess) {

                val allFiles = response.returnedObject!!

                // The event carries a new ArrayList, so subscribers never hold the engine's cache
                // list itself.
                if (!ListTool.isSameFileList(files, allFiles.files)) {
                    files = allFiles.files
                    eventBus.post(FileListEvent(ArrayList(files), fromWebSocket))
                }

                // Set even when the list was unchanged, because a successful response is enough to
                // stop further periodic fetches.
                filesFetched = true
            }
        }
    }

    /**
     * Triggers [SystemCommandService.getSystemCommands] and notifies [eventBus] of [SystemCommandListEvent] event if success.
     */
    fun getSystemCommands() {
        // Fetched once per clear() cycle; unlike files, there is no WebSocket path that forces a
        // refetch.
        if (!systemCommandsFetched) {
            val response = SystemCommandService.getSystemCommands()

            if (response.isSuccess) {

                val allSystemCommands = response.returnedObject!!

                if (!ListTool.isSameList(systemCommands, allSystemCommands.getCommands())) {
                    systemCommands = allSystemCommands.getCommands()
                    eventBus.post(SystemCommandListEvent(ArrayList(systemCommands)))
                }

                systemCommandsFetched = true
            }
        }
    }

    /**
     * Triggers [TimelapseService.getTimelapses] and notifies [eventBus] of [TimelapseListEvent] event if success.
     */
    fun getTimelapses() {
        // Same once-per-cycle pattern as system commands, with the posted list copied from the
        // cache.
        if (!timelapsesFetched) {
            val response = TimelapseService.getTimelapses()

            if (response.isSuccess) {

                val allTimelapses = response.returnedObject!!

                if (!ListTool.isSameList(timelapses, allTimelapses.getTimelapses())) {
                    timelapses = allTimelapses.getTimelapses()
                    eventBus.post(TimelapseListEvent(ArrayList(timelapses)))
                }

                timelapsesFetched = true
            }
        }
    }

    //================================================================================
    // Update
    //================================================================================

    /**
     * Triggers [VersionService.getVersions] and notifies [eventBus] of [OctoPrintUpdateEvent] event if version available.
     * Also notifies [executorListener] through [PullProcessorExecutorListener.onOpenWebSocketEvent] to open WebSocket
     * (only when logged in if detected OctoPrint version is 1.3.10 or above).
     */
    fun getVersions() {
        // Runs its WebSocket decision and its update-feed check at most once per clear() cycle,
        // repeating only until the version request succeeds.
        if (!versionsFetched) {
            val response = VersionService.getVersions()

            if (response.isSuccess) {

                val versions = response.returnedObject!!

                // For example, version 1.3.9 opens the WebSocket unconditionally, while 1.4.0
                // opens it only when the cached login is active; a null active value counts as
                // inactive.
                if (versions.isAtLeastVersion(1, 3, 10)) {
                    // At least 1.3.10, use WebSocket
                    if (Printoid.getCache().login.active == true) {
                        executorListener.onOpenWebSocketEvent(false)
                    }
                } else {
                    executorListener.onOpenWebSocketEvent(false)
                }

                //============================================================
                // Look for OctoPrint update
                //============================================================
                OctoPrintRSSTool(requireNotNull(context), object: OctoPrintRSSTool.OnRssFeedListener {
                    // Each new version that the feed tool reports becomes one
                    // OctoPrintUpdateEvent; requireNotNull throws if the context is null.
                    override fun onNewVersionAvailable(newVersion: String, link: String, candidate: Boolean) {
                        eventBus.post(OctoPrintUpdateEvent(newVersion, link, candidate))
                    }
                }).loadFeeds()

                // Set after the feed load has started, so it does not wait for the feed to report.
                versionsFetched = true
            }
        }
    }

    /**
     * Triggers [ServerSettingsService.getServerSettings] and notifies [eventBus] of [OctoPrintSettingsEvent] event if success.
     */
    fun getOctoPrintSettings() {
        // Posted once per clear() cycle with no comparison, because the flag alone prevents
        // repeats.
        if (!octoPrintSettingsFetched) {
            val response = ServerSettingsService.getServerSettings()

            if (response.isSuccess) {

                val settings = response.returnedObject!!
                eventBus.post(OctoPrintSettingsEvent(settings))

                octoPrintSettingsFetched = true
            }
        }
    }

    /**
     * Triggers [OctolapsePlugin.loadSettingsAndState] once (or again when forced), if plugin features are allowed.
     */
    fun getOctolapsePlugin(force: Boolean) {
        // force reloads even after a successful load; the flag is set as soon as the call is
        // issued, whatever the callback later reports.
        if (!octolapsePluginLoaded || force) {
            if (context?.resources?.getBoolean(R.bool.flavor_allow_feature_plugins) == true) {
                val callback = DelegatingCallback(this)
                octolapsePlugin.loadSettingsAndState(callback)
                octolapsePluginLoaded = true
            }
        }
    }

    /**
     * Triggers [PrinterProfileService.getPrinterProfiles] and notifies [eventBus] of [PrinterProfileListEvent] if success.
     */
    fun getPrinterProfiles() {
        // Empty or null profile lists are not posted and do not set the flag, so the request
        // repeats on the next call.
        if (!hasNotifiedPrinterProfiles) {
            val response = PrinterProfileService.getPrinterProfiles()
            if (response.isSuccess) {

                val containers = response.returnedObject!!

                if (containers.profiles != null && containers.profiles!!.isNotEmpty()) {
                    eventBus.post(PrinterProfileListEvent(ArrayList(containers.profiles!!)))
                    hasNotifiedPrinterProfiles = true // Notify only once
                }
            }
        }
    }

    /**
     * Register for Firebase push notifications.
     */
    fun getPrintoidPlugin() {

        // Does nothing while no current Firebase token exists; the old token is passed along as it
        // is, possibly null.
        if (!printoidPluginFetched) {

            val oldToken = Printoid.getOldFirebaseToken()
            val newToken = Printoid.getFirebaseToken()

            if (newToken != null) {
                printoidPlugin.updateToken(oldToken, newToken, null, FirebaseTokenListener(this))
            }
        }
    }

    /**
     * Same once-per-cycle pattern as timelapses: post a copy only if the slicer list differs, and
     * mark as fetched on any success.
     */
    fun getSlicers() {
        if (!slicersFetched) {
            val response = SlicerService.getSlicers()

            if (response.isSuccess) {

                val allSlicers = response.returnedObject!!

                if (!ListTool.isSameList(slicers, allSlicers.slicers)) {
                    slicers = allSlicers.slicers
                    eventBus.post(SlicerListEvent(ArrayList(slicers)))
                }

                slicersFetched = true
            }
        }
    }

    fun getOctoEverywhereGadgetStatus() {

        // Asynchronous and unguarded, so every call starts a new request; the result goes to the
        // listener, not to this method.
        val listener = GadgetStatusListener(this, 6)
        octoEverywhereService.getGadgetStatusAsync(listener)
    }

    //================================================================================
    // Compute
    //================================================================================

    /**
     * Compute progression values and notifies [eventBus] of [PrintProgressEvent] if changed.
     */
    fun computeProgress() {

        // Without a job in progress, the progress sentinels are reset so that the next job's first
        // values are always posted.
        if ((Printoid.getCache().connection.current.hasJobInProgress)) {

            // Gets OctoPrint values
            val completion = Printoid.getCache().job.progress.completion ?: 0.0
            // Missing values fall back to zero so that the arithmetic below never sees null.
            val printTime = Printoid.getCache().job.progress.printTime ?: 0L
            val printTimeLeft = Printoid.getCache().job.progress.printTimeLeft ?: 0L
            val estimatedPrintTime = Printoid.getCache().job.job.estimatedPrintTime ?: 0.0 // May be 0.0 if unavailable

            // OctoPrint progress: 34 for 3.4%, 1 for 0.1%
            this.gcodeProgress = max(min(completion * 10, 1000.0), 0.0)

            // Custom progress strategy
            Log.d(TAG, "computeProgress.printTime: $printTime")
            // Completion is a percentage; times 10 and clamped to 0..1000 it becomes tenths, for
            // example 3.4 becomes 34, 120 becomes 1000 and -5 becomes 0. With an estimate, time
            // progress is printTime*1000/estimate, for example 600 s of 6000 gives 100 (10%).
            // Without one, it is printTime*1000/(printTime+printTimeLeft), for example 600 and
            // 1400 give 300 (30%).
            Log.d(TAG, "computeProgress.estimatedPrintTime: $estimatedPrintTime")

            // 34 for 3.4%, 1 for 0.1%
            this.timeProgress = if (estimatedPrintTime > 0) {
                ((printTime * 1000) / estimatedPrintTime)
            } else {
                ((printTime * 1000.0) / (printTime + printTimeLeft))
            }

            Log.d(TAG, "computeProgress.timeProgress: $timeProgress")

            // Elapsed time can pass the estimate, for example 6600 s against 6000 gives 1100; the
            // gcode value is used in that case so the bar never passes 100% early.
            if (timeProgress >= 1000) {
                // If the time progress says 100%, sync the time progress with the gcode progress.
                this.timeProgress = this.gcodeProgress
                Log.d(TAG, "computeProgress.timeProgress (adjusted from 100%): $timeProgress")
            } else if (timeProgress == 0.0) {
                // Make sure we don't stay at 0%: sync the time progress with the gcode progress
                // only if the latter is not 0%.
                timeProgress = if (gcodeProgress > 0) this.gcodeProgress else 0.0
                // At 0 the gcode value is taken only if positive, so a job with no time data still
                // moves once gcode advances.
                Log.d(TAG, "computeProgress.timeProgress (adjusted from 0%): $timeProgress")
            }

            // Notify only if changed
            if (previousGcodeProgress != gcodeProgress || previousTimeProgress != timeProgress) {
                Log.i(TAG, "computeProgress.changed, post event")
                previousGcodeProgress = gcodeProgress
                previousTimeProgress = timeProgress
                eventBus.post(PrintProgressEvent(timeProgress, gcodeProgress))
            }
        } else {
            clearPrintingProgress()
        }
    }

    //================================================================================
    // Notifications triggered from APIs
    //================================================================================

    /**
     * Notifies printer state temperatures.
     */
    fun notifyPrinterStateTemperatures(temperature: Temperature, timestampMs: Long = System.currentTimeMillis(), fromSocket: Boolean = false) {

        // Physically notifies
        eventBus.post(TemperatureEvent(fromSocket, timestampMs, temperature))
    }

    /**
     * The name check reads the file name from Printoid.getCache(), while the stored and posted
     * name comes from the job argument.
     */
    fun notifyJob(job: JobModel, isPrinting: Boolean) {

        // File name
        if (!TextUtils.equals(printFileName, Printoid.getCache().job.job.file.name)) {
            printFileName = job.job.file.name
            eventBus.post(PrintFileEvent(printFileName))
        }

        // When not printing, only the file name is handled and the time and position caches are
        // left as they are.
        if (isPrinting) {

            val progress = Printoid.getCache().job.progress
            val file: File = Printoid.getCache().job.job.file

            // Print remainingTime
            val printTimeLeft = progress.printTimeLeft ?: 0L
            // A post is skipped only when both the old and new values are positive and equal; for
            // example 300 then 300 is skipped, while 300 then 0, or the first value after -1, is
            // posted.
            if (printTimeLeft > 0 && previousRemainingTime > 0 && printTimeLeft == previousRemainingTime) {
                // Remaining time has not changed, skip it
            } else {
                Log.v(TAG, "notifyJob.remainingTime has changed: previous=$previousRemainingTime, new=${progress.printTimeLeft}")
                // Remaining time changed
                previousRemainingTime = printTimeLeft
                eventBus.post(RemainingTimeEvent(previousRemainingTime))
            }

            // Print time
            val printTime = progress.printTime ?: 0L
            // Skips any positive value that is not larger than the previous one, so only growing
            // print times are posted; for example 120 then 118 posts nothing.
            if (printTime > 0 && previousPrintTime > 0 && printTime <= previousPrintTime) {
                // Print time has not changed, skip it
            } else {
                previousPrintTime = printTime
                eventBus.post(PrintTimeEvent(previousPrintTime))
            }

            // filepos + file size
            val filePosition = progress.filepos ?: 0L
            // Skipped only if the position has not advanced and the file size is the same positive
            // value as before; a null file size throws at these !! reads.
            if (filePosition > 0 && previousFilePosition > 0 && filePosition <= previousFilePosition
                    && file.size!! > 0 && previousFileSize > 0 && file.size!! == previousFileSize) {
                // File position and file size have not changed, skip it
            } else {
                previousFileSize = file.size!!
                previousFilePosition = filePosition
                eventBus.post(FilePositionEvent(previousFilePosition, previousFileSize))
            }

            // Paused is true only when the cached state string is exactly "Paused"; the
            // notification engine is called on every printing notifyJob, changed or not.
            val paused = Printoid.getCache().connection.current.state == "Paused"
            PullProcessor.notificationEngine.notifyCurrentJob(paused)
        }
    }

    fun notifyConnection(connection: Connection) {

        // Compares the argument's state with printerState but stores and posts the state from
        // Printoid.getCache(); printerState starts as "", so the first non-empty state is always
        // posted.
        if (connection.current.state != printerState) {
            printerState = Printoid.getCache().connection.current.state
            eventBus.post(PrinterStateEvent(Printoid.getCache().connection.current.state))
        }
    }


    //================================================================================
    // Clear
    //================================================================================

    /**
     * Clears cache.
     */
    fun clear() {
        // Returns every flag, sentinel, list and snapshot to its starting value, so the next cycle
        // of get calls fetches and posts everything again.
        Log.d(TAG, "clear")

        loggedIn = false
        versionsFetched = false
        filesFetched = false
        timelapsesFetched = false
        systemCommandsFetched = false
        slicersFetched = false
        octoPrintSettingsFetched = false
        hasNotifiedPrinterProfiles = false
        printoidPluginFetched = false
        psuPluginState = false
        tpLinkPluginState = false
        tasmotaPluginState = false
        tuyaPluginState = false
        wemoPluginState = false
        octolapsePluginLoaded = false
        enclosurePluginLoaded = false

        printerState = ""

        previousGcodeProgress = -1.0
        previousTimeProgress = -1.0
        previousRemainingTime = -1

        // Set to "" instead of the initial null; both differ from any real name, so the next job's
        // file name is posted again.
        printFileName = ""
        previousPrintTime = -1
        previousFileSize = -1
        previousFilePosition = -1

        // New empty lists, so the first successful fetch of each list counts as changed whenever
        // the server returns any items.
        files = ArrayList()
        slicers = ArrayList()
        timelapses = ArrayList()
        systemCommands = ArrayList()

        previousZ = Float.MIN_VALUE
        previousNavBarTemp = NavBarTempPlugin.NabBarTemp()
        previousPSUControlPlugin = PSUPlugin.PSU()
        previousTPLinksPlugin = ArrayList(0)
        previousTasmotaPlugin = ArrayList(0)
        previousTuyaPlugin = ArrayList(0)
        previousWemoSwitchPlugin = ArrayList(0)
        previousAutoSd = AutomaticShutdownPlugin.AutomaticShutdown()
        previousOctolapse = Octolapse()
        previousEnclosure = Enclosure()
    }

    /**
     * Clears job cache.
     */
    fun clearPrintingProgress() {
        // Resets only the progress, time and position sentinels; printFileName and
        // previousFileSize are kept, yet previousFilePosition at -1 is enough to force the next
        // FilePositionEvent.
        Log.d(TAG, "clearPrintingProgress")

        previousGcodeProgress = -1.0
        previousTimeProgress = -1.0
        previousRemainingTime = -1
        previousPrintTime = -1
        previousFilePosition = -1
    }

    /**
     * Holds only the log tag shared by every Log call in this class.
     */
    companion object {

        /**
         * LOGS
         */
        private const val TAG = "PullProcessorEngine"
    }

    // endregion
}
