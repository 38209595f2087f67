package fr.braratec.octodroid.fragment.plugin.tplink.listener;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;

/**
 * Receives on/off requests from the TP-Link switch rows.
 */
public interface OnEnableTPLinkListener {

    /**
     * Called when the 'Enable' button is clicked on a command item.
     *
     * @param smartplug Smartplug corresponding to the enable button clicked
     * @param enable Enable status
     */
    void onEnableClicked(@NonNull Smartplug smartplug, boolean enable);
}
