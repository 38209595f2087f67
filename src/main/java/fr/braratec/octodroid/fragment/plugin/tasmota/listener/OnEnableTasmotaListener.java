/*
 * Callback from a Tasmota row switch, giving the plug and the switch's new checked state.
 */
package fr.braratec.octodroid.fragment.plugin.tasmota.listener;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;

public interface OnEnableTasmotaListener
{
    void onEnableClicked(@NonNull ArrSmartplug plug, boolean isEnabled);
}
