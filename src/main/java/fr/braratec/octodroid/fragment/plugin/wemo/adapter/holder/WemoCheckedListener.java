package fr.braratec.octodroid.fragment.plugin.wemo.adapter.holder;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;

/**
 * Class to handle clicked state buttons
 */
public final class WemoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Card view holder (plugin object)
     */
    public final WemoViewHolder holder;

    /**
     * Smartplug
     */
    public final ArrSmartplug smartplug;

    /**
     * Default constructor.
     *
     * @param holder Card view holder
     */
    public WemoCheckedListener(WemoViewHolder holder, ArrSmartplug smartplug) {

        // The holder is kept so the callback reads the holder's current listener.
        this.holder   = holder;
        this.smartplug = smartplug;
    }

    @Override
    public final void onCheckedChanged(CompoundButton view, boolean isChecked) {

        // This fires for every checked change, including a setChecked call made while this
        // listener is attached.
        holder.listener.onEnableClicked(smartplug, isChecked);
    }
}
