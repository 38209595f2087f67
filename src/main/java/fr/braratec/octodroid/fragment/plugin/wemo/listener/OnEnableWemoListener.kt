/*
 * Interface callback fired when the enable state of a Wemo smartplug is toggled.
 */
package fr.braratec.octodroid.fragment.plugin.wemo.listener

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug

internal fun interface OnEnableWemoListener {
    fun onEnableClicked(smartplug: ArrSmartplug, enable: Boolean)
}
