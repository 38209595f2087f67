package fr.braratec.octodroid.api.service.octoeverywhere

import android.content.Context

import fr.braratec.octodroid.R
import fr.braratec.octodroid.config.OctoPrintProfile
import fr.braratec.octodroid.ui.CustomTabHandler

object OctoEverywhereGadgetHandler {

    @JvmStatic
    fun openOctoEverywhereGadgetInterface(context: Context) {
        // Generate the OctoEverywhere Gadget interface url
        val gadgetInterfaceUrl = when (val connection = OctoPrintProfile.getOctoEverywhereConnection()) {
            // Open the OctoEverywhere gadget interface with general info URL
            null -> context.getString(
                R.string.octoeverywhere_web_site_gadget_interface_info
            )
            // Open the OctoEverywhere gadget interface with dedicated printer name token
            else -> context.getString(
                R.string.octoeverywhere_web_site_gadget_interface_token,
                connection.printerName
            )
        }
        // Open the OctoEverywhere Gadget interface in custom tab
        CustomTabHandler.startCustomTab(
            context,
            gadgetInterfaceUrl
        )
    }
}
