package fr.braratec.octodroid.api.server.octoprint

import androidx.annotation.WorkerThread
import fr.braratec.octodroid.Printoid
import fr.braratec.octodroid.api.server.http.model.Response
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool.ExtrudeCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool.FlowrateCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool.ToolOffsetCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool.ToolSelectCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool.ToolTargetCommand
import fr.braratec.octodroid.api.server.octoprint.model.printer.command.tool.ToolsModel
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.tool.Log

/**
 * Printer tool server.
 */
object PrinterToolServer : BaseServer() {

    /**
     * Send extrude command to the target server.
     *
     * @param amount The amount to extrude.
     *
     * @return Response
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun extrude(amount: Double,
                ip: String = Printoid.getServerIp().ip,
                profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // Unlike the read calls in this package, these commands have no try/catch or mocked
        // branch; whatever post does on failure is what the caller gets.
        val extrudeCommand = ExtrudeCommand(amount)
        val body = moshi.adapter(ExtrudeCommand::class.java)
            .toJson(extrudeCommand)

        Log.v("PrinterToolServer", "extrude.with body: $body")

        // Every command in this object goes to the same path; the server tells them apart by the
        // serialized command body.
        return post(ip, path, body, profile)
    }

    /**
     * Send tool select command to the target server.
     *
     * @param toolIndex The tool index to select.
     *
     * @return Response
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun selectTool(toolIndex: Int,
                   ip: String = Printoid.getServerIp().ip,
                   profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // The tool index is turned into the command by buildFor; its range is not checked here and
        // is sent as given.
        val toolSelectCommand = ToolSelectCommand.buildFor(toolIndex)
        val body = moshi.adapter(ToolSelectCommand::class.java)
            .toJson(toolSelectCommand)

        Log.v("PrinterToolServer", "selectTool.with body: $body")

        return post(ip, path, body, profile)
    }

    /**
     * Send flowrate command to the target server.
     *
     * @param factor The flowrate factor.
     *
     * @return Response
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun setFlowrate(factor: Int,
                    ip: String = Printoid.getServerIp().ip,
                    profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // The factor is an Int, so only whole values can be sent; no bounds are checked before
        // posting.
        val flowrateCommand = FlowrateCommand(factor)
        val body = moshi.adapter(FlowrateCommand::class.java)
            .toJson(flowrateCommand)

        Log.v("PrinterToolServer", "setFlowrate.with body: $body")

        return post(ip, path, body, profile)
    }

    /**
     * Set Tool Offset command to the target server.
     *
     * @param toolIndex The tool index to change the offset.
     * @param offset    The offset to set.
     *
     * @return Response
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun setToolOffset(toolIndex: Int, offset: Double,
                      ip: String = Printoid.getServerIp().ip,
                      profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // The offset is wrapped in a tools model keyed by tool index, so one call changes a single
        // tool's offset.
        val toolOffsetCommand = ToolOffsetCommand(
            ToolsModel.buildFor(toolIndex, offset)
        )
        val body = moshi.adapter(ToolOffsetCommand::class.java)
            .toJson(toolOffsetCommand)

        Log.v("PrinterToolServer", "setToolOffset.with body: $body")

        return post(ip, path, body, profile)
    }

    /**
     * Set Tool Target command to the target server.
     *
     * @param toolIndex The tool index to change the target.
     * @param target    The target to set.
     *
     * @return Response
     */
    @JvmStatic
    @WorkerThread
    @JvmOverloads
    fun setToolTarget(toolIndex: Int, target: Double,
                      ip: String = Printoid.getServerIp().ip,
                      profile: OctoPrintProfile.Profile? = OctoPrintProfile.getCurrent()): Response {
        // The same tools model as the offset call is reused, here holding a target instead of an
        // offset.
        val toolTargetCommand = ToolTargetCommand(
            ToolsModel.buildFor(toolIndex, target)
        )
        val body = moshi.adapter(ToolTargetCommand::class.java)
            .toJson(toolTargetCommand)

        Log.v("PrinterToolServer", "setToolTarget.with body: $body")

        return post(ip, path, body, profile)
    }

    /**
     * All tool commands share this one path, unlike the read servers, which each have their own.
     */
    override val path: String
        get() = "api/printer/tool"
}
