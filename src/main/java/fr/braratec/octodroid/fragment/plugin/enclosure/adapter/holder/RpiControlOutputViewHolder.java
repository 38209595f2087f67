/*
 * Row holder for TEMP_HUM_CTRL outputs. The title shows the label with its control type, and two
 * switches show and edit the auto-startup and auto-shutdown flags. bind detaches the switch
 * listeners, loads the item's flags, then attaches new listeners built from this holder, the
 * plugin and the item.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;

public class RpiControlOutputViewHolder extends AbstractRpiIOViewHolder<RpiOutput> {

//=====[Constants]=============================================================

    public static final int DEFAULT_VALUE = 0;

//=====[Fields - public]=======================================================

    public final SwitchCompat autoStartupSwitch;
    public final SwitchCompat autoShutdownSwitch;

//=====[Methods - public]======================================================

//-----[RpiControlOutputViewHolder]--------------------------------------------

    public RpiControlOutputViewHolder(@NonNull Context                 context,
                                      @NonNull View                    convertView,
                                      @NonNull OnPluginActionSendListener listener) {
        super(context, convertView, listener);

        autoStartupSwitch = convertView.findViewById(R.id.sw_rpi_output_autostartup);
        autoShutdownSwitch = convertView.findViewById(R.id.sw_rpi_output_autoshutdown);
    }

//-----[SimpleRecyclerViewHolder]----------------------------------------------

    @Override
    public void bind(@NonNull EnclosurePlugin plugin, @NonNull final RpiOutput item, int position) {
        super.bind(plugin, item, position);

        // Replaces the title set by super.bind. For example, label "Fan" with control type "T"
        // gives "Fan (T)", formatted with the app's configured locale.
        final String name = String.format(AppConfig.getLocale(), "%s (%s)", item.getLabel(), item.getTempCtrType());
        titleView.setText(name);

        // Listeners are removed first because setChecked fires the change listener. Without this,
        // a recycled holder would send a request for its previous item while loading this one.
        autoStartupSwitch.setOnCheckedChangeListener(null);
        autoShutdownSwitch.setOnCheckedChangeListener(null);

        // A null flag shows as off.
        autoStartupSwitch.setChecked(item.getAutoStartup() != null ? item.getAutoStartup() : false);
        autoShutdownSwitch.setChecked(item.getAutoShutdown() != null ? item.getAutoShutdown() : false);

        // bind change event to plugin request.
        autoStartupSwitch.setOnCheckedChangeListener(new AutoStartupCheckedListener(this, plugin, item));
        // Attached only after the flags are loaded, so only later user toggles reach the plugin.
        autoShutdownSwitch.setOnCheckedChangeListener(new AutoShutdownCheckedListener(this, plugin, item));
    }
}
