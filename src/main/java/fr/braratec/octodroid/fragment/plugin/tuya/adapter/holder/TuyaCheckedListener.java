package fr.braratec.octodroid.fragment.plugin.tuya.adapter.holder;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;

/**
 * Class to handle clicked state buttons
 */
public final class TuyaCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Card view holder (plugin object)
     */
    public final TuyaViewHolder holder;

    /**
     * Smartplug
     */
    public final Smartplug smartplug;

    /**
     * Default constructor.
     *
     * @param holder Card view holder
     */
    public TuyaCheckedListener(TuyaViewHolder holder, Smartplug smartplug) {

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
