/*
 * Row holder for SHELL and GCODE outputs: a single button whose label and click action depend on
 * the item's type. Each bind installs a new click listener built from this holder, the plugin and
 * the item, so a click acts on the item most recently bound.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Type;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;
import fr.braratec.octodroid.tool.Vibration;

public class RpiButtonOutputViewHolder extends AbstractRpiIOViewHolder<RpiOutput> {
    
//=====[Constants]=============================================================
    
    public static final int DEFAULT_TYPE = 0;

//=====[Fields - public]=======================================================
    
    public final AppCompatButton sendButton;
    public final Vibration vibration;

//=====[Methods - public]======================================================
    
//-----[RpiButtonOutputViewHolder]---------------------------------------------
    
    public RpiButtonOutputViewHolder(@NonNull Context                 context,
                                     @NonNull View                    convertView,
                                     @NonNull OnPluginActionSendListener listener) {
        super(context, convertView, listener);

        // Created once per holder and kept for the click listeners, which receive this holder.
        vibration = new Vibration(context);

        sendButton = convertView.findViewById(R.id.btn_send);
    }

//-----[SimpleRecyclerViewHolder]----------------------------------------------
    
    @Override
    public void bind(@NonNull EnclosurePlugin plugin, @NonNull RpiOutput item, int position) {
        super.bind(plugin, item, position);

        final Type type = item.getType();

        if(type != null) {
            // Any type other than GCODE, SHELL included, gets the execute-script label.
            final String buttonText = type == Type.GCODE ? context.getString(R.string.plugin_enclosure_rpi_output_send_gcode) : context.getString(R.string.plugin_enclosure_rpi_output_execute_script);

            sendButton.setText(buttonText);

            // Only GCODE and SHELL install a listener. A null type skips this whole block and
            // leaves the button's text and listener as they were.
            if(type == Type.GCODE) {
                sendButton.setOnClickListener(new SendGcodeClickListener(this, plugin, item));

            } else if(type == Type.SHELL) {
                sendButton.setOnClickListener(new ExecuteScriptClickListener(this, plugin, item));
            }
        }
    }
}
