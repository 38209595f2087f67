/*
 * Row holder for REGULAR outputs, with three switches for the GPIO state, auto-startup and
 * auto-shutdown. bind keeps a fixed order: detach all three listeners, load the item's values,
 * then attach new listeners built from this holder, the plugin and the item.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;

public class RpiRegularOutputViewHolder extends AbstractRpiIOViewHolder<RpiOutput> {

//=====[Constants]=============================================================

    public static final int DEFAULT_VALUE = 0;

//=====[Fields - public]=======================================================

    public final SwitchCompat enableSwitch;
    public final SwitchCompat autoStartupSwitch;
    public final SwitchCompat autoShutdownSwitch;

//=====[Methods - public]======================================================

//-----[RpiRegularOutputViewHolder]--------------------------------------------

    public RpiRegularOutputViewHolder(@NonNull Context                 context,
                                      @NonNull View                    convertView,
                                      @NonNull OnPluginActionSendListener listener) {
        super(context, convertView, listener);

        // The two auto switch IDs are the same ones the control row holder looks up.
        enableSwitch = convertView.findViewById(R.id.sw_rpi_output_enable);
        autoStartupSwitch = convertView.findViewById(R.id.sw_rpi_output_autostartup);
        autoShutdownSwitch = convertView.findViewById(R.id.sw_rpi_output_autoshutdown);
    }

//-----[SimpleRecyclerViewHolder]----------------------------------------------

    @Override
    public void bind(@NonNull EnclosurePlugin plugin, @NonNull final RpiOutput item, int position) {
        super.bind(plugin, item, position);

        // Must come before the setChecked calls, since setChecked fires any attached listener.
        // Without it, a recycled holder would send requests for its previous item while showing
        // this one.
        enableSwitch.setOnCheckedChangeListener(null);
        autoStartupSwitch.setOnCheckedChangeListener(null);
        autoShutdownSwitch.setOnCheckedChangeListener(null);

        // Null Booleans show as off; for example, a null GPIO status leaves the enable switch
        // unchecked.
        enableSwitch.setChecked(item.getGpioStatus() != null ? item.getGpioStatus() : false);
        autoStartupSwitch.setChecked(item.getAutoStartup() != null ? item.getAutoStartup() : false);
        autoShutdownSwitch.setChecked(item.getAutoShutdown() != null ? item.getAutoShutdown() : false);

        // bind change event to plugin request.
        enableSwitch.setOnCheckedChangeListener(new RegularEnableCheckedListener(this, plugin, item));
        // Attached last, so only user toggles made from here on reach the plugin, with one
        // listener per switch.
        autoStartupSwitch.setOnCheckedChangeListener(new RegularAutoStartupCheckedListener(this, plugin, item));
        autoShutdownSwitch.setOnCheckedChangeListener(new RegularAutoShutdownCheckedListener(this, plugin, item));
    }
}
