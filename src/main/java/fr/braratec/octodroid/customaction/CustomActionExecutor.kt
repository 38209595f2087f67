/*
 * Carries out a tapped custom action for the activity. The NotSet and Empty placeholder slots do
 * nothing. A command runs through CommandService while the action's BorderImageView shows a
 * loading state, which ends when the completion callback passes back the success flag. A plugin
 * action hands that plugin's fragment class to HomeActionHelper, which opens it.
 */
package fr.braratec.octodroid.customaction

import android.app.Activity

import fr.braratec.octodroid.api.plugin.Plugins
import fr.braratec.octodroid.api.service.base.CommandService
import fr.braratec.octodroid.api.service.tool.listener.OnCompletionListener
import fr.braratec.octodroid.fragment.plugin.FragmentPluginAutoShutdown
import fr.braratec.octodroid.fragment.plugin.FragmentPluginEnclosure
import fr.braratec.octodroid.fragment.plugin.FragmentPluginNavBarTemp
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctoEverywhere
import fr.braratec.octodroid.fragment.plugin.FragmentPluginOctolapse
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPSU
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrintoid
import fr.braratec.octodroid.fragment.plugin.FragmentPluginPrusaThumbnail
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTPLink
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTopTemp
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTsd
import fr.braratec.octodroid.fragment.plugin.FragmentPluginTuya
import fr.braratec.octodroid.fragment.plugin.FragmentPluginUltimakerFP
import fr.braratec.octodroid.fragment.plugin.FragmentPluginWemoSwitch
import fr.braratec.octodroid.fragment.plugin.tasmota.FragmentPluginTasmota
import fr.braratec.octodroid.home.HomeActionHelper
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView

/**
 * Keeps only the activity used to run commands and the helper that opens plugin fragments, so one
 * instance can serve any slot.
 */
class CustomActionExecutor(private val activity: Activity, private val actionHelper: HomeActionHelper) {

    /**
     * Dispatches on the sealed variant. actionView is touched only in the command branch.
     */
    fun execute(customAction: CustomAction, actionView: BorderImageView) {
        when (customAction) {
            is CustomAction.NotSet -> Unit
            is CustomAction.Empty -> Unit
            is CustomAction.CustomCommand -> {
                // Loading starts before the command is sent, and the stopLoading call in the
                // callback below is what ends this state.
                actionView.startLoading()
                CommandService.executeCommand(
                    activity, customAction.command, object : OnCompletionListener {
                        override fun onCompletion(success: Boolean) {
                            // The command's result flag is handed to the view as loading ends.
                            actionView.stopLoading(success)
                        }
                    }
                )
            }
            is CustomAction.CustomPlugin -> {
                // Maps each Plugins value to the fragment class for that plugin. A Plugins value
                // with no branch here opens nothing when tapped.
                when (customAction.plugin) {
                    Plugins.PRINTOID -> actionHelper.onActionPlugin(FragmentPluginPrintoid::class.java)
                    Plugins.OCTO_EVERYWHERE -> actionHelper.onActionPlugin(FragmentPluginOctoEverywhere::class.java)
                    Plugins.TSD -> actionHelper.onActionPlugin(FragmentPluginTsd::class.java)
                    Plugins.ENCLOSURE -> actionHelper.onActionPlugin(FragmentPluginEnclosure::class.java)
                    Plugins.OCTOLAPSE -> actionHelper.onActionPlugin(FragmentPluginOctolapse::class.java)
                    Plugins.AUTOMATIC_SHUTDOWN -> actionHelper.onActionPlugin(FragmentPluginAutoShutdown::class.java)
                    Plugins.PSU -> actionHelper.onActionPlugin(FragmentPluginPSU::class.java)
                    Plugins.TP_LINK -> actionHelper.onActionPlugin(FragmentPluginTPLink::class.java)
                    Plugins.WEMOSWITCH -> actionHelper.onActionPlugin(FragmentPluginWemoSwitch::class.java)
                    Plugins.TUYA -> actionHelper.onActionPlugin(FragmentPluginTuya::class.java)
                    Plugins.TASMOTA -> actionHelper.onActionPlugin(FragmentPluginTasmota::class.java)
                    Plugins.TOP_TEMP -> actionHelper.onActionPlugin(FragmentPluginTopTemp::class.java)
                    Plugins.NAVBAR_TEMP -> actionHelper.onActionPlugin(FragmentPluginNavBarTemp::class.java)
                    Plugins.PRUSA_THUMBNAIL -> actionHelper.onActionPlugin(FragmentPluginPrusaThumbnail::class.java)
                    Plugins.ULTIMAKER_FP -> actionHelper.onActionPlugin(FragmentPluginUltimakerFP::class.java)
                }
            }
        }
    }

}
