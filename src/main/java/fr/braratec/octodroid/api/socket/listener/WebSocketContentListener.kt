/*
 * Callback contract for printer content: temperatures, state text, job progress and file, terminal
 * output, Z changes, file additions and removals, slicing stages and plugin states. Each value is
 * handed over as a primitive or as the plugin's own model type.
 */
package fr.braratec.octodroid.api.socket.listener

import androidx.annotation.IntRange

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
import fr.braratec.octodroid.api.server.octoprint.model.files.FileDetails
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.message.AbstractEnclosureMessage

interface WebSocketContentListener
{
    // Tool readings come as an actuals array and a targets array, while bed and chamber each get a
    // separate actual and target Float.
    fun onTemperaturesReceived(timestampMs: Long,
                               actuals: FloatArray, targets: FloatArray,
                               actualBed: Float, targetBed: Float,
                               actualChamber: Float, targetChamber: Float)
    fun onStatus(stateStr: String)
    // Only origin may be null; the timing and file position values are always non-null Longs.
    fun onProgress(completion: Float, printTime: Long, printTimeLeft: Long, filepos: Long, origin: String?)
    // Being vararg, a call may carry zero, one or many messages, seen inside the implementation as
    // an Array<String>; onTerminalLogsReceived takes the same shape.
    fun onTerminalMessagesReceived(vararg messages: String)
    fun onTerminalLogsReceived(vararg logs: String)
    // Both the previous and the new Z heights are passed, so the implementer does not need to keep
    // the prior height.
    fun onZEventReceived(oldZ: Float, newZ: Float)
    fun onEstimatedPrintTime(estimatedPrintTime: Long)
    fun onJobFile(name: String, origin: String, path: String, size: Long, date: Long)
    fun onEnclosureMessageReceived(message: AbstractEnclosureMessage)
    fun onSlicingStarted(filePath: String, progressAvailable: Boolean)
    fun onSlicingDone(filePath: String, durationSeconds: Float)
    fun onSlicingError(isAborted: Boolean)
    fun onTopTempPluginDataReceived(topTemp: TopTemp)
    fun onPluginTemperatureReceived(navBarTemp: NavBarTempPlugin.NabBarTemp)
    fun onOctolapseSettingsChangeReceived()
    fun onPluginWemoSwitchStateReceived(wemoSwitch: WemoSwitch)
    fun onPluginTuyaStateReceived(tuya: Tuya)
    fun onPluginTasmotaStateReceived(tasmota: Tasmota)
    fun onOctolapseStateReceived(octolapse: Octolapse)
    fun onPluginTPLinkStateReceived(tpLink: TPLink)
    fun onFileAdded(file: FileDetails)
    fun onFileRemoved(file: FileDetails)
    fun onAutomaticShutdownStateReceived(newAutoSd: AutomaticShutdownPlugin.AutomaticShutdown)
    fun onOctolapsePreProcessing(status: OctolapsePreProcessing)
    // Progress is annotated as a whole percent from 0 to 100 inclusive; lint checks that range on
    // constant arguments, but nothing enforces it at runtime.
    fun onSlicingProgress(filePath: String, @IntRange(from = 0L, to = 100L) progress: Int)
    fun onPluginPSUControlStateReceived(psu: PSUPlugin.PSU)
}
