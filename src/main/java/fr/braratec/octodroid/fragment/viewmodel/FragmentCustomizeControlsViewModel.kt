/*
 * Builds the flat row list for a screen that picks which custom action sits at a given position,
 * and saves the chosen row. loadCustomActionItems reloads commands, then emits rows in a fixed
 * order: a long-press disclaimer, then the command, plugin and misc sections. Each section starts
 * with a category row, and the command and plugin sections also have a disclaimer.
 * saveCustomActionItem stores a command or plugin uuid only if a match still exists in the current
 * lists. Misc uuids are stored without any check.
 */
package fr.braratec.octodroid.fragment.viewmodel

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import fr.braratec.octodroid.R
import fr.braratec.octodroid.api.plugin.Plugins
import fr.braratec.octodroid.api.service.base.model.Command
import fr.braratec.octodroid.api.service.base.model.Commands
import fr.braratec.octodroid.customaction.CustomActionManager
import fr.braratec.octodroid.customaction.CustomActionPosition
import fr.braratec.octodroid.fragment.adapter.customaction.CustomActionItem
import fr.braratec.octodroid.tool.Log
import fr.braratec.octodroid.ui.IconChooserManager

internal class FragmentCustomizeControlsViewModel : ViewModel() {

    companion object {
        private const val TAG = "FragmentCustomizeCtrl"

        fun get(fragment: Fragment): FragmentCustomizeControlsViewModel {
            return ViewModelProvider(fragment).get(FragmentCustomizeControlsViewModel::class.java)
        }
    }

    /**
     * Commands.load runs first so the command rows reflect the current saved commands. The result
     * has seven fixed rows (three categories, three disclaimers and the empty entry) plus one row
     * per command and per plugin. For example, 2 commands and 3 plugins give 7 + 2 + 3 = 12 items.
     */
    fun loadCustomActionItems(context: Context): List<CustomActionItem> {
        // Reload commands.
        Commands.load(context)

        val customActionItems = mutableListOf<CustomActionItem>()

        // Long press disclaimer section.
        customActionItems.add(
            CustomActionItem.DisclaimerItem(
                /* icon = */    R.drawable.ic_info,
                /* name = */    context.getString(R.string.customize_controls_disclaimer_long_press)
            )
        )

        // Command section.
        customActionItems.add(
            CustomActionItem.CategoryItem(
                /* name = */ context.getString(R.string.customize_controls_category_commands)
            )
        )

        customActionItems.add(
            CustomActionItem.DisclaimerItem(
                /* icon = */    R.drawable.ic_manual,
                /* name = */    context.getString(R.string.customize_controls_disclaimer_commands)
            )
        )

        // Each command row keeps the command's uuid so saveCustomActionItem can find it again. The
        // icon resource is resolved from the command's stored icon index.
        for (command in Commands.getCommandsList()) {
            customActionItems.add(
                CustomActionItem.CustomCommandItem(
                    /* uuid = */    command.uuid,
                    /* icon = */    IconChooserManager.getIconResource(context, command.iconIndexValue),
                    /* color = */   command.color,
                    /* name = */    command.name
                )
            )
        }

        // Plugin section.
        customActionItems.add(
            CustomActionItem.CategoryItem(
                /* name = */ context.getString(R.string.customize_controls_category_plugins)
            )
        )

        customActionItems.add(
            CustomActionItem.DisclaimerItem(
                /* icon = */    R.drawable.ic_manual,
                /* name = */    context.getString(R.string.customize_controls_disclaimer_plugins)
            )
        )

        // Adds one row per Plugins constant, in declaration order. Each row's logo, color and
        // title come from the plugin itself.
        for (plugin in Plugins.values()) {
            customActionItems.add(
                CustomActionItem.CustomPluginItem(
                    /* uuid = */    plugin.uuid,
                    /* icon = */    plugin.logo,
                    /* color = */   plugin.getIconColor(context),
                    /* name = */    plugin.getTitle(context)
                )
            )
        }

        // Misc section.
        customActionItems.add(
            CustomActionItem.CategoryItem(
                /* name = */ context.getString(R.string.customize_controls_category_misc)
            )
        )

        val whiteColor = ContextCompat.getColor(context, R.color.white_100_prct)
        // The empty entry uses a fixed uuid string and is saved like any other misc uuid. It is
        // the only misc row offered.
        customActionItems.add(CustomActionItem.MiscItem("-+-empty-+-", R.drawable.ic_close, whiteColor, context.getString(R.string.customize_controls_misc_empty)))

        return customActionItems
    }

    /**
     * Command and plugin uuids are looked up again at save time. A row from a list built before
     * its command disappeared is logged with a null match and not saved. Category and disclaimer
     * rows, or any other type, reach the final branch and throw IllegalArgumentException.
     */
    fun saveCustomActionItem(customActionManager: CustomActionManager, customActionItem: CustomActionItem, customActionPosition: CustomActionPosition) {
        // Save selected item uuid if it is a known:
        // - Command
        // - Plugin
        // - Misc
        if (customActionItem is CustomActionItem.CustomCommandItem) {
            // Uuid found in commands?
            val command = Commands.getCommandsList().find { command -> command.uuid == customActionItem.uuid }
            Log.i(TAG, "saveCustomActionItem.command: $command")
            if (null != command) {
                customActionManager.saveCustomActionAt(customActionPosition, customActionItem.uuid)
            }
        }
        else if (customActionItem is CustomActionItem.CustomPluginItem) {
            // Uuid found in plugins?
            val plugin = Plugins.values().find { plugin -> plugin.uuid == customActionItem.uuid }
            Log.i(TAG, "saveCustomActionItem.plugin: $plugin")
            if (null != plugin) {
                customActionManager.saveCustomActionAt(customActionPosition, customActionItem.uuid)
            }
        }
        else if (customActionItem is CustomActionItem.MiscItem) {
            Log.i(TAG, "saveCustomActionItem.misc: $customActionItem.uuid")
            // No validation here; whatever uuid the misc row holds is written for the position.
            customActionManager.saveCustomActionAt(customActionPosition, customActionItem.uuid)
        }
        else {
            throw IllegalArgumentException("unsupported custom action item type: $customActionItem")
        }
    }
}
