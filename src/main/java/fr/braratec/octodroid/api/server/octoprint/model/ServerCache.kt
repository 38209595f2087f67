package fr.braratec.octodroid.api.server.octoprint.model

import fr.braratec.octodroid.api.plugin.toptemp.model.TopTempList
import fr.braratec.octodroid.api.server.octoeverywhere.model.OctoEverywhereGadgetStatus
import fr.braratec.octodroid.api.server.octoprint.model.connection.Connection
import fr.braratec.octodroid.api.server.octoprint.model.files.Files
import fr.braratec.octodroid.api.server.octoprint.model.job.JobModel
import fr.braratec.octodroid.api.server.octoprint.model.login.Login
import fr.braratec.octodroid.api.server.octoprint.model.plugin.AutomaticShutdownPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.EnclosurePlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.NavBarTempPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.OctoEverywherePlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.OctolapsePlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.PSUPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.PrintoidPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.PrusaThumbnailPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.TPLinkPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.TasmotaPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.TsdPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.TuyaPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.UltimakerFPPlugin
import fr.braratec.octodroid.api.server.octoprint.model.plugin.WemoSwitchPlugin
import fr.braratec.octodroid.api.server.octoprint.model.printer.base.Printer
import fr.braratec.octodroid.api.server.octoprint.model.printer.history.TemperatureHistoric
import fr.braratec.octodroid.api.server.octoprint.model.printer.profile.PrinterProfiles
import fr.braratec.octodroid.api.server.octoprint.model.setting.Settings
import fr.braratec.octodroid.api.server.octoprint.model.slicer.Slicing
import fr.braratec.octodroid.api.server.octoprint.model.system.OctoPrintSystemCommands
import fr.braratec.octodroid.api.server.octoprint.model.timelapse.Timelapses
import fr.braratec.octodroid.api.server.octoprint.model.version.Versions

/**
 * The local copy of data coming from a server.
 *
 * @param serverIp                   The server ip
 * @param versions                   Version information
 * @param login                      User Login information
 * @param octoprintSettings          OctoPrint App Settings
 * @param tpLinkPlugin               The TP-Link Plugin
 * @param tasmotaPlugin              The Tasmota Plugin
 * @param tuyaPlugin                 The Tuya Plugin
 *
 * @param files                      Files located in OctoPrint, with details
 * @param temperatureHistoric        The Temperature history of the printer connected to OctoPrint
 */
data class ServerCache(

        // Server information
        var serverIp: ServerIp = ServerIp(),
        var versions: Versions = Versions(),
        var login: Login = Login(),

        // OctoPrint models
        var octoprintSettings: Settings = Settings(),
        var printerProfiles: PrinterProfiles = PrinterProfiles(),
        var printer: Printer = Printer(),
        var connection: Connection = Connection(),
        var temperatureHistoric: TemperatureHistoric = TemperatureHistoric(),
        var files: Files = Files(),
        var slicing: Slicing = Slicing(),
        var timelapses: Timelapses = Timelapses(),
        var job: JobModel = JobModel(),

        // Plugins
        var tpLinkPlugin: TPLinkPlugin = TPLinkPlugin(),
        var tasmotaPlugin: TasmotaPlugin = TasmotaPlugin(),
        var tuyaPlugin: TuyaPlugin = TuyaPlugin(),
        var wemoSwitchPlugin: WemoSwitchPlugin = WemoSwitchPlugin(),
        var psuPlugin: PSUPlugin = PSUPlugin(),
        var autoShutdownPlugin: AutomaticShutdownPlugin = AutomaticShutdownPlugin(),
        var printoidPlugin: PrintoidPlugin = PrintoidPlugin(),
        var prusaThumbnailPlugin: PrusaThumbnailPlugin = PrusaThumbnailPlugin(),
        var ultimakerFPPlugin: UltimakerFPPlugin = UltimakerFPPlugin(),
        var octoEverywherePlugin: OctoEverywherePlugin = OctoEverywherePlugin(),
        var tsdPlugin: TsdPlugin = TsdPlugin(),
        var navBarTempPlugin: NavBarTempPlugin = NavBarTempPlugin(),
        var octolapsePlugin: OctolapsePlugin = OctolapsePlugin(),
        var enclosurePlugin: EnclosurePlugin = EnclosurePlugin(),
        var topTempList: TopTempList = TopTempList(),

        // Fan Speed
        var fanSpeedPercent: Int = 0,

        // System commands
        var octoPrintSystemCommands: OctoPrintSystemCommands = OctoPrintSystemCommands(),

        // OctoEverywhere Gadget status
        var octoEverywhereGadgetStatus: OctoEverywhereGadgetStatus? = null
)
