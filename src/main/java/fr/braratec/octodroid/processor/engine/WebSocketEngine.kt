/*
 * Turns OctoPrint WebSocket traffic into updates of the shared Printoid cache and into events on
 * the inherited eventBus. openWebSocket replaces any current client and opens a new one for the
 * current profile. onOpen then sends auth. Each raw message goes through a lazily built
 * WebSocketParser, which calls back the typed listener methods below. Most plugin handlers compare
 * the incoming value with the last one kept in pullEngine and post an event only when it differs.
 * Slicing, terminal and TopTemp data are posted on every call, and job, progress and temperature
 * data are passed to pullEngine's notify methods.
 */
package fr.braratec.octodroid.processor.engine

import android.content.Context
import android.text.TextUtils
import androidx.annotation.IntRange
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.executor.CommandExecutor
import fr.braratec.octodroid.api.plugin.autoshutdown.AutomaticShutdownPlugin
import fr.braratec.octodroid.api.plugin.enclosure.model.Enclosure
import fr.braratec.octodroid.api.plugin.navbartemp.NavBarTempPlugin
import fr.braratec.octodroid.api.plugin.octolapse.OctolapseMerger
import fr.braratec.octodroid.api.plugin.octolapse.model.Octolapse
import fr.braratec.octodroid.api.plugin.octolapse.model.preprocessing.OctolapsePreProcessing
import fr.braratec.octodroid.api.plugin.powersupply.PSUPlugin
import fr.braratec.octodroid.api.plugin.powersupply.model.TPLink
import fr.braratec.octodroid.api.plugin.powersupply.model.Tasmota
import fr.braratec.octodroid.api.plugin.powersupply.model.Tuya
import fr.braratec.octodroid.api.plugin.powersupply.model.WemoSwitch
import fr.braratec.octodroid.api.plugin.toptemp.model.TopTemp
import fr.braratec.octodroid.api.plugin.toptemp.model.TopTempList
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.job.File
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.toptemp.Custom
import fr.braratec.octodroid.api.server.tool.format.ConnectionStatusFormatter
import fr.braratec.octodroid.api.socket.WebSocketClient
import fr.braratec.octodroid.api.socket.WebSocketParser
import fr.braratec.octodroid.api.socket.listener.OnSocketListener
import fr.braratec.octodroid.api.socket.listener.WebSocketContentListener
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.event.socket.AutomaticShutdownPluginEvent
import fr.braratec.octodroid.event.socket.EnclosurePluginEvent
import fr.braratec.octodroid.event.socket.FanSpeedEvent
import fr.braratec.octodroid.event.socket.NavBarTempPluginEvent
import fr.braratec.octodroid.event.socket.OctolapsePluginEvent
import fr.braratec.octodroid.event.socket.OctolapsePluginPreprocessingEvent
import fr.braratec.octodroid.event.socket.PSUControlPluginEvent
import fr.braratec.octodroid.event.socket.SlicingDoneEvent
import fr.braratec.octodroid.event.socket.SlicingErrorEvent
import fr.braratec.octodroid.event.socket.SlicingProgressEvent
import fr.braratec.octodroid.event.socket.SlicingStartedEvent
import fr.braratec.octodroid.event.socket.TPLinkPluginEvent
import fr.braratec.octodroid.event.socket.TasmotaPluginEvent
import fr.braratec.octodroid.event.socket.TerminalLogEvent
import fr.braratec.octodroid.event.socket.TerminalMessageEvent
import fr.braratec.octodroid.event.socket.TopTempPluginEvent
import fr.braratec.octodroid.event.socket.TuyaPluginEvent
import fr.braratec.octodroid.event.socket.WemoSwitchPluginEvent
import fr.braratec.octodroid.event.socket.ZEvent
import fr.braratec.octodroid.processor.PullProcessor
import fr.braratec.octodroid.tool.Log
import kotlin.math.roundToInt
import org.greenrobot.eventbus.Subscribe

internal class WebSocketEngine(context: Context, internal val pullEngine: PullProcessorEngine) : AbstractEngine(context),
    OnSocketListener,
    WebSocketContentListener {

    /**
     * Null until the first openWebSocket. After that it holds the latest client, and
     * closeWebSocket does not clear it.
     */
    private var webSocketClient: WebSocketClient? = null
    /**
     * Created on the first message and then kept, so one parser serves every later client. It
     * reports back to this engine through WebSocketContentListener.
     */
    private var webSocketParser: WebSocketParser? = null

    init {
        // Registration happens in the constructor, so the @Subscribe handlers can receive bus
        // events as soon as the engine exists, before any socket is opened.
        eventBus.register(this)
    }

    /**
     * Call this to (re)connect. The profile is read at call time, so a profile switch takes effect
     * on the next open.
     */
    fun openWebSocket() {

        Log.i(TAG, "openWebSocket")

        // Closes the previous client first so it is not left open once the field points at the new
        // client.
        closeWebSocket()

        webSocketClient = WebSocketClient(this)
        webSocketClient!!.open(OctoPrintProfile.getCurrent())
    }

    /**
     * Returns false when no client was ever created. Otherwise it defers to the client's own flag,
     * which also covers a client that was closed but still referenced.
     */
    fun isConnected(): Boolean {
        return webSocketClient != null && webSocketClient!!.isConnected
    }

    /**
     * Returns null when there is no client, otherwise the result of close. The client reference is
     * kept either way.
     */
    fun closeWebSocket(): Unit? = webSocketClient?.close()

    override fun onClose() {
        Log.i(TAG, "OnSocketListener.onClose")
    }

    override fun onError(error: String) {
        Log.e(TAG, "OnSocketListener.onError: $error")
    }

    /**
     * Every raw frame is logged at verbose level and then parsed. The parser in turn calls the
     * on…Received handlers of this class.
     */
    override fun onMessage(message: String) {
        Log.v(TAG, "OnSocketListener.onMessage: $message")
        if (webSocketParser == null) {
            webSocketParser = WebSocketParser(this)
        }
        webSocketParser?.parseSocketMessage(message)
    }

    /**
     * Authentication is sent only after the socket reports open, using the profile current at that
     * moment. If no client exists, nothing is sent.
     */
    override fun onOpen() {

        Log.i(TAG, "OnSocketListener.onOpen")

        if (webSocketClient != null) {
            webSocketClient!!.auth(OctoPrintProfile.getCurrent())
        }
    }

    /**
     * The last value lives in pullEngine.previousAutoSd, so it is shared with the pull side. An
     * identical state arriving again changes nothing and posts no event.
     */
    override fun onAutomaticShutdownStateReceived(newAutoSd: AutomaticShutdownPlugin.AutomaticShutdown) {
        Log.d(TAG, "onAutomaticShutdownStateReceived: $newAutoSd")

        if (newAutoSd != pullEngine.previousAutoSd) {
            pullEngine.previousAutoSd = newAutoSd
            Printoid.getCache().autoShutdownPlugin.autoShutdown = newAutoSd
            eventBus.post(AutomaticShutdownPluginEvent(newAutoSd))
        }
    }

    /**
     * The first enclosure message creates an empty Enclosure to merge into. Later messages update
     * that same instance.
     */
    override fun onEnclosureMessageReceived(message: AbstractEnclosureMessage) {
        Log.d(TAG, "onEnclosureMessageReceived: $message")

        if (pullEngine.previousEnclosure == null) {
            pullEngine.previousEnclosure = Enclosure()
        }

        // setMessage's boolean result decides whether the cache and listeners are updated. The
        // cache receives the very object held in pullEngine, so later setMessage calls change what
        // the cache sees too.
        if (pullEngine.previousEnclosure!!.setMessage(message)) {
            Printoid.getCache().enclosurePlugin.enclosure = pullEngine.previousEnclosure!!
            eventBus.post(EnclosurePluginEvent(pullEngine.previousEnclosure))
        }
    }

    /**
     * Stored as a Double on the cached job only. No event or notify call follows, so listeners see
     * it with the next job notification.
     */
    override fun onEstimatedPrintTime(estimatedPrintTime: Long) {
        Log.d(TAG, "onEstimatedPrintTime.estimatedPrintTime: $estimatedPrintTime")

        Printoid.getCache().job.job.estimatedPrintTime = estimatedPrintTime.toDouble()
    }

    override fun onFileAdded(file: FileDetails) {
        Log.d(TAG, "onFileAdded.file: $file")
        // The file refresh runs on the CommandExecutor and not in the socket callback. The list
        // is fetched again even after the first load (fromWebSocket).
        CommandExecutor.execute { pullEngine.getFiles(true) }
    }

    /**
     * The removed file's details are only logged. The list is fetched again on the
     * CommandExecutor, exactly as for an added file.
     */
    override fun onFileRemoved(file: FileDetails) {
        Log.d(TAG, "onFileRemoved.file: $file")
        CommandExecutor.execute { pullEngine.getFiles(true) }
    }

    /**
     * A fresh File replaces the cached job file; any field other than these five keeps its default
     * value. notifyJob then receives the whole cached job and the current printing flag from
     * PullProcessor.
     */
    override fun onJobFile(name: String, origin: String, path: String, size: Long, date: Long) {
        Log.d(TAG, "onJobFile.name: $name, origin: $origin, path: $path, size: $size, date: $date")

        val file = File()
        file.name = name
        file.origin = origin
        file.size = size
        file.date = date
        file.path = path

        Printoid.getCache().job.job.file = file

        pullEngine.notifyJob(Printoid.getCache().job, PullProcessor.getInstance().isPrinting)
    }

    /**
     * Forwarded as an event without caching or change detection.
     */
    override fun onOctolapsePreProcessing(status: OctolapsePreProcessing) {
        Log.d(TAG, "onOctolapsePreProcessing: $status")

        eventBus.post(OctolapsePluginPreprocessingEvent(status))
    }

    /**
     * Unlike the file refresh, this fetch is started directly inside the socket callback, not
     * through CommandExecutor.
     */
    override fun onOctolapseSettingsChangeReceived() {
        Log.d(TAG, "onOctolapseSettingsChangeReceived")

        pullEngine.getOctolapsePlugin(true)
    }

    /**
     * The incoming state is merged into the previous one before comparing, so a partial update
     * does not erase known fields. The plugin is fetched again after every state message, whether
     * or not it changed.
     */
    override fun onOctolapseStateReceived(octolapse: Octolapse) {
        Log.d(TAG, "onOctolapseStateReceived: $octolapse")

        val mergedOctolapse = OctolapseMerger.merge(pullEngine.previousOctolapse, octolapse)

        if (mergedOctolapse != pullEngine.previousOctolapse) {
            pullEngine.previousOctolapse = mergedOctolapse
            Printoid.getCache().octolapsePlugin.octolapse = mergedOctolapse
            eventBus.post(OctolapsePluginEvent(mergedOctolapse))
        }

        pullEngine.getOctolapsePlugin(true)
    }

    /**
     * Same change-only rule as the other single-value plugins: the last PSU state is kept in
     * pullEngine and re-sending the same state posts nothing.
     */
    override fun onPluginPSUControlStateReceived(psu: PSUPlugin.PSU) {
        Log.d(TAG, "onPluginPSUControlStateReceived: $psu")

        if (psu != pullEngine.previousPSUControlPlugin) {
            pullEngine.previousPSUControlPlugin = psu
            Printoid.getCache().psuPlugin.psu = psu
            eventBus.post(PSUControlPluginEvent(psu))
        }
    }

    /**
     * Upserts the plug into pullEngine's list keyed by ip. Example: list [A(ip1), B(ip2)] and
     * incoming A2 with ip1 that differs from A gives [B, A2] and one event. If A2 equals A, the
     * list is still reordered to [B, A2], but no event is posted.
     */
    @Subscribe
    override fun onPluginTPLinkStateReceived(tpLink: TPLink) {
        Log.d(TAG, "onPluginTPLinkStateReceived: $tpLink")

        var hasChanged = false
        var alreadyExists = false

        // Search for existing smartplug (based on ip)
        for (link in pullEngine.previousTPLinksPlugin) {
            if (TextUtils.equals(link.ip, tpLink.ip)) {
                alreadyExists = true
                hasChanged = tpLink != link
                // The break right after remove and add stops iterating over the list that has just
                // been modified.
                pullEngine.previousTPLinksPlugin.remove(link)
                pullEngine.previousTPLinksPlugin.add(tpLink)
                break
            }
        }

        if (!alreadyExists) {
            pullEngine.previousTPLinksPlugin.add(tpLink)
            hasChanged = true
        }

        Log.d(TAG, "onPluginTPLinkStateReceived.alreadyExists: $alreadyExists, hasChanged: $hasChanged")
        Log.d(TAG, "onPluginTPLinkStateReceived.list now contains ${pullEngine.previousTPLinksPlugin.size} smartplug(s)")

        if (hasChanged) {
            // The cache gets the same list object that pullEngine keeps mutating, not a copy.
            Printoid.getCache().tpLinkPlugin.smartplugs = pullEngine.previousTPLinksPlugin
            eventBus.post(TPLinkPluginEvent(pullEngine.previousTPLinksPlugin))
        }
    }

    /**
     * Same ip-keyed upsert as the TP-Link handler. A replaced plug moves to the end of the list,
     * and an unchanged plug triggers no event.
     */
    @Subscribe
    override fun onPluginTasmotaStateReceived(tasmota: Tasmota) {
        Log.d(TAG, "onPluginTasmotaStateReceived: $tasmota")

        var hasChanged = false
        var alreadyExists = false

        // Search for existing smartplug (based on ip)
        for (existingTasmota in pullEngine.previousTasmotaPlugin) {
            if (TextUtils.equals(existingTasmota.ip, tasmota.ip)) {
                alreadyExists = true
                hasChanged = tasmota != existingTasmota
                pullEngine.previousTasmotaPlugin.remove(existingTasmota)
                pullEngine.previousTasmotaPlugin.add(tasmota)
                break
            }
        }

        if (!alreadyExists) {
            pullEngine.previousTasmotaPlugin.add(tasmota)
            hasChanged = true
        }

        Log.d(TAG, "onPluginTasmotaStateReceived.alreadyExists: $alreadyExists, hasChanged: $hasChanged")
        Log.d(TAG, "onPluginTasmotaStateReceived.list now contains ${pullEngine.previousTasmotaPlugin.size} smartplug(s)")

        if (hasChanged) {
            Printoid.getCache().tasmotaPlugin.smartplugs = pullEngine.previousTasmotaPlugin
            eventBus.post(TasmotaPluginEvent(pullEngine.previousTasmotaPlugin))
        }
    }

    /**
     * An event is posted only when the temperature object differs from the one kept in pullEngine.
     */
    override fun onPluginTemperatureReceived(navBarTemp: NavBarTempPlugin.NabBarTemp) {
        Log.d(TAG, "onPluginTemperatureReceived: $navBarTemp")

        if (navBarTemp != pullEngine.previousNavBarTemp) {
            pullEngine.previousNavBarTemp = navBarTemp
            Printoid.getCache().navBarTempPlugin.navBarTemp = navBarTemp
            eventBus.post(NavBarTempPluginEvent(navBarTemp))
        }
    }

    /**
     * Plugs are matched by label instead of ip, so two Tuya plugs with the same label share one
     * entry and overwrite each other.
     */
    @Subscribe
    override fun onPluginTuyaStateReceived(tuya: Tuya) {
        Log.d(TAG, "onPluginTuyaStateReceived: $tuya")

        var hasChanged = false
        var alreadyExists = false

        // Search for existing smartplug (based on its label)
        for (existingTuya in pullEngine.previousTuyaPlugin) {
            if (TextUtils.equals(existingTuya.label, tuya.label)) {
                alreadyExists = true
                hasChanged = tuya != existingTuya
                pullEngine.previousTuyaPlugin.remove(existingTuya)
                pullEngine.previousTuyaPlugin.add(tuya)
                break
            }
        }

        if (!alreadyExists) {
            pullEngine.previousTuyaPlugin.add(tuya)
            hasChanged = true
        }

        Log.d(
            TAG,
            "onPluginTuyaStateReceived.alreadyExists: $alreadyExists, hasChanged: $hasChanged"
        )
        Log.d(
            TAG,
            "onPluginTuyaStateReceived.list now contains ${pullEngine.previousTuyaPlugin.size} smartplug(s), hasChanged: $hasChanged"
        )

        if (hasChanged) {
            Printoid.getCache().tuyaPlugin.tuyaSmartPlugs = pullEngine.previousTuyaPlugin
            eventBus.post(TuyaPluginEvent(pullEngine.previousTuyaPlugin))
        }
    }

    /**
     * Same ip-keyed upsert as the TP-Link handler, applied to the WemoSwitch list.
     */
    @Subscribe
    override fun onPluginWemoSwitchStateReceived(wemoSwitch: WemoSwitch) {
        Log.d(TAG, "onPluginWemoSwitchStateReceived: $wemoSwitch")

        var hasChanged = false
        var alreadyExists = false

        // Search for existing wemoSwitch plugin (based on ip)
        for (existingSwitch in pullEngine.previousWemoSwitchPlugin) {
            if (TextUtils.equals(existingSwitch.ip, wemoSwitch.ip)) {
                alreadyExists = true
                hasChanged = wemoSwitch != existingSwitch
                pullEngine.previousWemoSwitchPlugin.remove(existingSwitch)
                pullEngine.previousWemoSwitchPlugin.add(wemoSwitch)
                break
            }
        }

        if (!alreadyExists) {
            pullEngine.previousWemoSwitchPlugin.add(wemoSwitch)
            hasChanged = true
        }

        Log.d(
            TAG,
            "onPluginWemoSwitchStateReceived.alreadyExists: $alreadyExists, hasChanged: $hasChanged"
        )
        Log.d(
            TAG,
            "onPluginWemoSwitchStateReceived.list now contains ${pullEngine.previousWemoSwitchPlugin.size} wemoswitch(s)"
        )

        if (hasChanged) {
            Printoid.getCache().wemoSwitchPlugin.wemoSwitches = pullEngine.previousWemoSwitchPlugin
            eventBus.post(WemoSwitchPluginEvent(pullEngine.previousWemoSwitchPlugin))
        }
    }

    override fun onProgress(completion: Float, printTime: Long, printTimeLeft: Long, filepos: Long, origin: String?) {
        Log.d(
            TAG, "onProgress" +
                    ".completion: $completion" +
                    ", printTime: $printTime" +
                    ", printTimeLeft: $printTimeLeft" +
                    ", filepos: $filepos" +
                    ", origin: $origin"
        )

        // Negative times and positions are stored as 0, for example printTimeLeft -1 becomes 0.
        // Completion below is stored unclamped.
        Printoid.getCache().job.progress.printTimeLeft = if (printTimeLeft >= 0) printTimeLeft else 0

        Printoid.getCache().job.progress.printTime = if (printTime >= 0) printTime else 0

        Printoid.getCache().job.progress.filepos = if (filepos >= 0) filepos else 0

        Printoid.getCache().job.progress.completion = completion.toDouble()

        // computeProgress and notifyJob are called only after all four progress fields have been
        // written.
        pullEngine.computeProgress()

        pullEngine.notifyJob(Printoid.getCache().job, PullProcessor.getInstance().isPrinting)
    }

    /**
     * The slicing handlers only forward their arguments as events. Nothing about slicing is cached
     * here.
     */
    override fun onSlicingDone(filePath: String, durationSeconds: Float) {
        Log.d(TAG, "onSlicingDone.filePath: $filePath, durationSeconds: $durationSeconds")

        eventBus.post(SlicingDoneEvent(filePath, durationSeconds))
    }

    override fun onSlicingError(isAborted: Boolean) {
        Log.d(TAG, "onSlicingError.isAborted: $isAborted")

        eventBus.post(SlicingErrorEvent(isAborted))
    }

    /**
     * The 0..100 range is an annotation only. The value is posted without being checked.
     */
    override fun onSlicingProgress(filePath: String, @IntRange(from = 0, to = 100) progress: Int) {
        Log.d(TAG, "onSlicingProgress.filePath: $filePath, progress: $progress")

        eventBus.post(SlicingProgressEvent(filePath, progress))
    }

    override fun onSlicingStarted(filePath: String, progressAvailable: Boolean) {
        Log.d(TAG, "onSlicingStarted.filePath: $filePath, progressAvailable: $progressAvailable")

        eventBus.post(SlicingStartedEvent(filePath, progressAvailable))
    }

    /**
     * The raw state string goes to ConnectionStatusFormatter. The cached connection is then passed
     * to notifyConnection.
     */
    override fun onStatus(stateStr: String) {
        Log.d(TAG, "onStatus.stateStr: $stateStr")
        ConnectionStatusFormatter.formatStatus(stateStr)
        pullEngine.notifyConnection(Printoid.getCache().connection)
    }

    /**
     * Tool i gets actuals[i] and targets[i], so targets must have at least as many entries as
     * actuals. Bed and chamber values are written unconditionally before the notify call.
     */
    override fun onTemperaturesReceived(timestampMs: Long, actuals: FloatArray, targets: FloatArray, actualBed: Float, targetBed: Float, actualChamber: Float, targetChamber: Float) {
        Log.d(TAG, "onTemperaturesReceived" +
                ".timestampMs: $timestampMs" +
                ", actuals: ${actuals.contentToString()}" +
                ", targets: ${targets.contentToString()}" +
                ", actualBed: $actualBed" +
                ", targetBed: $targetBed" +
                ", actualChamber: $actualChamber" +
                ", targetChamber: $targetChamber")

        for (i in actuals.indices) {
            Printoid.getCache().printer.temperature.setCurrentFor(i, actuals[i])
            Printoid.getCache().printer.temperature.setTargetFor(i, targets[i])
        }
        Printoid.getCache().printer.temperature.currentBed = actualBed
        Printoid.getCache().printer.temperature.targetBed = targetBed
        Printoid.getCache().printer.temperature.currentChamber = actualChamber
        Printoid.getCache().printer.temperature.targetChamber = targetChamber

        pullEngine.notifyPrinterStateTemperatures(Printoid.getCache().printer.temperature, timestampMs, true)
    }

    override fun onTerminalLogsReceived(vararg logs: String) {
        Log.d(TAG, "onTerminalLogsReceived: ${logs.size}")

        // An empty batch posts nothing.
        if (logs.isNotEmpty()) {
            eventBus.post(TerminalLogEvent(*logs))
        }
    }

    override fun onTerminalMessagesReceived(vararg messages: String) {
        Log.d(TAG, "onTerminalMessagesReceived: ${messages.size}")

        if (messages.isNotEmpty()) {
            eventBus.post(TerminalMessageEvent(*messages))
        }
    }

    /**
     * Sensors are identified by type plus key. Example: a list holding (custom, cu1) and (sensor,
     * s0) and an incoming (custom, cu1) ends as [(sensor, s0), (custom, cu1) new]. A new
     * TopTempList replaces the cached one, and an event is posted every time, even when nothing
     * changed.
     */
    override fun onTopTempPluginDataReceived(topTemp: TopTemp) {
        Log.d(TAG, "onTopTempPluginDataReceived: $topTemp")

        // Copy the current sensors to store or update the received one
        val sensorsSet = Printoid.getCache().topTempList.topTempList.toMutableList()

        sensorsSet.apply {
            val existingSensor = firstOrNull { it.type == topTemp.type && it.key == topTemp.key }
            if (existingSensor != null) {
                remove(existingSensor)
            }
            add(topTemp)
        }

        val updatedTopTempList = TopTempList(sensorsSet)

        Printoid.getCache().topTempList = updatedTopTempList

        eventBus.post(TopTempPluginEvent(updatedTopTempList))

        // Looking for a fan speed custom command
        if (topTemp.type == "custom" && topTemp.result.size == 2 && topTemp.success) {

            // Looking for a custom sensor with a fan command in it
            val customs = Printoid.getCache().octoprintSettings.plugins?.toptemp?.customMon
            // Picks the first custom monitor, in order 0 to 5, whose command contains M106 in any
            // letter case. Later matches are ignored, and the key stays null when settings or
            // customs are missing.
            val customKey = customs?.run {
                when {
                    hasFanCommand(custom0) -> "cu0"
                    hasFanCommand(custom1) -> "cu1"
                    hasFanCommand(custom2) -> "cu2"
                    hasFanCommand(custom3) -> "cu3"
                    hasFanCommand(custom4) -> "cu4"
                    hasFanCommand(custom5) -> "cu5"
                    else -> null
                }
            }

            if (topTemp.key == customKey) { // Okay, it's this custom command!
                // The second result is read as a raw 0..255 speed. For example 128 gives
                // 128*100/255 = 50.2, rounded to 50, and 255 gives 100. Values outside that range
                // are dropped without an event.
                val fanSpeed = topTemp.result[1].toDouble()
                if (fanSpeed in 0.0..255.0) {
                    val percentage = (fanSpeed * 100 / 255).roundToInt()
                    Printoid.getCache().fanSpeedPercent = percentage
                    eventBus.post(FanSpeedEvent(percentage))
                }
            }
        }
    }

    /**
     * oldZ is only logged. The comparison uses newZ against pullEngine.previousZ, so a repeated
     * height posts no ZEvent.
     */
    override fun onZEventReceived(oldZ: Float, newZ: Float) {
        Log.d(TAG, "onZEventReceived.oldZ: $oldZ, newZ: $newZ")

        if (pullEngine.previousZ != newZ) {
            pullEngine.previousZ = newZ
            eventBus.post(ZEvent(newZ))
        }
    }

    // ============================
    //  PRIVATE
    // ============================

    private fun hasFanCommand(custom: Custom?) = custom?.command?.contains("M106", true) == true

    companion object {
        private const val TAG = "WebSocketEngine"
    }
}
