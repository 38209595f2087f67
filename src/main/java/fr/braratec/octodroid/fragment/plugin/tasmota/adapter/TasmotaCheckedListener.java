/*
 * Switch listener tied to one holder and one plug that forwards each checked change to the
 * holder's listener.
 */
package fr.braratec.octodroid.fragment.plugin.tasmota.adapter;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;

public final class TasmotaCheckedListener implements CompoundButton.OnCheckedChangeListener
{
    public final TasmotaViewHolder holder;
    public final ArrSmartplug smartplug;

    public TasmotaCheckedListener(TasmotaViewHolder holder, ArrSmartplug arrSmartplug) {
        this.holder = holder;
        this.smartplug = arrSmartplug;
    }

    @Override
    public final void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Any checked change is forwarded, including one made in code while this listener is
        // attached.
        holder.listener.onEnableClicked(smartplug, isChecked);
    }
}
