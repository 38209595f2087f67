package fr.braratec.octodroid.fragment.plugin.tplink.adapter.holder;

import android.widget.CompoundButton;

import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;

/**
 * Class to handle clicked state buttons
 */
public final class TPLinkCheckedListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Card view holder (plugin object)
     */
    public final TPLinkViewHolder holder;

    /**
     * Smartplug
     */
    public final Smartplug smartplug;

    /**
     * Default constructor.
     *
     * @param holder Card view holder
     */
    public TPLinkCheckedListener(TPLinkViewHolder holder, Smartplug smartplug) {

        // The holder is kept rather than the listener, so the callback reads the holder's listener
        // when the switch changes.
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
