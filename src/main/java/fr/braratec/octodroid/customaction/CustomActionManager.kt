/*
 * Converts between the ids stored per position in ServerConfig and CustomAction variants. Each
 * stored id is matched against the Plugins enum and the loaded command list, falling back to
 * NotSet, and new choices are written back and persisted.
 */
package fr.braratec.octodroid.customaction

import android.content.Context

import fr.braratec.octodroid.api.plugin.Plugins
import fr.braratec.octodroid.api.service.base.model.Command
import fr.braratec.octodroid.api.service.base.model.Commands
import fr.braratec.octodroid.config.ServerConfig

/**
 * Marker id for a slot that was deliberately left empty. It is kept apart from a blank id, which
 * yields NotSet.
 */
const val EMPTY_CUSTOM_ACTION = "-+-empty-+-"

class CustomActionManager(private val context: Context) {

    // -- Initialization ------------------------------------------------------

    init {
        // Both stores are loaded before any lookup, since getCustomActionAt reads from them.
        Commands.load(context)
        ServerConfig.load(context)
    }

    // -- Operations ----------------------------------------------------------

    fun getCustomActionAt(actionPosition: CustomActionPosition): CustomAction {
        val actionUuid = ServerConfig.getCustomAction(actionPosition)
        // The marker is tested before the plugin- prefix. A stored "plugin-x" that matches no
        // Plugins uuid, or a command id no longer in the list, falls back to NotSet instead of
        // failing.
        return when {
            actionUuid == EMPTY_CUSTOM_ACTION -> CustomAction.Empty(context, actionPosition)
            actionUuid.startsWith("plugin-") -> {
                val plugin = Plugins.values().find { it.uuid == actionUuid }
                if (plugin == null) CustomAction.NotSet(context, actionPosition) else CustomAction.CustomPlugin(context, actionPosition, plugin)
            }
            actionUuid.isEmpty() -> CustomAction.NotSet(context, actionPosition)
            else -> {
                val command = Commands.getCommandsList().find { it.uuid == actionUuid }
                if (command == null) CustomAction.NotSet(context, actionPosition) else CustomAction.CustomCommand(context, actionPosition, command)
            }
        }
    }

    /**
     * List order follows the positions, so index 0 is TOP_LEFT and index 3 is BOTTOM_RIGHT.
     */
    fun getCustomActions(): List<CustomAction> = listOf(
        getCustomActionAt(CustomActionPosition.TOP_LEFT),
        getCustomActionAt(CustomActionPosition.TOP_RIGHT),
        getCustomActionAt(CustomActionPosition.BOTTOM_LEFT),
        getCustomActionAt(CustomActionPosition.BOTTOM_RIGHT)
    )

    fun isCustomActionEnabled(printerState: String, action: CustomAction): Boolean {
        // States are matched as exact strings. In "Closed", a CURL, SSH or SYSTEM command is
        // enabled but other command types are not. In "Disconnected", no command is enabled. An
        // unknown state disables plugins and commands. NotSet and Empty stay enabled in every
        // state.
        return when (printerState) {
            "Starting", "Operational", "Sending file to SD" -> true
            "Paused", "Printing" -> true
            "Closed", "Connecting", "Printer connection error" -> {
                when (action) {
                    is CustomAction.NotSet, is CustomAction.Empty, is CustomAction.CustomPlugin -> true
                    is CustomAction.CustomCommand -> when (action.command.type) {
                        Command.Type.CURL, Command.Type.SSH, Command.Type.SYSTEM -> true
                        else -> false
                    }
                }
            }
            "Disconnected" -> {
                when (action) {
                    is CustomAction.NotSet, is CustomAction.Empty, is CustomAction.CustomPlugin -> true
                    is CustomAction.CustomCommand -> false
                }
            }
            else -> {
                when (action) {
                    is CustomAction.NotSet, is CustomAction.Empty -> true
                    is CustomAction.CustomPlugin, is CustomAction.CustomCommand -> false
                }
            }
        }
    }

    fun saveCustomActionAt(actionPosition: CustomActionPosition, actionUuid: String) {
        // The value is set before save so that the persisted config includes it.
        ServerConfig.setCustomAction(actionPosition, actionUuid)
        ServerConfig.save(context)
    }

}
