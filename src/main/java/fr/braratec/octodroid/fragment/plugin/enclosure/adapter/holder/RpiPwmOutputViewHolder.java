/*
 * Row holder for PWM outputs: an editable duty cycle field and a send button. Each bind refills
 * the field and replaces the button's click listener with one built from this holder, the plugin
 * and the item.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;
import fr.braratec.octodroid.tool.Vibration;

public class RpiPwmOutputViewHolder extends AbstractRpiIOViewHolder<RpiOutput> {

//=====[Fields - public]=======================================================

    public final AppCompatEditText dutyCycleInput;
    public final AppCompatButton sendButton;
    public final Vibration vibration;

//=====[Methods - public]======================================================

//-----[RpiPwmOutputViewHolder]------------------------------------------------

    public RpiPwmOutputViewHolder(@NonNull Context                 context,
                                  @NonNull View                    convertView,
                                  @NonNull OnPluginActionSendListener listener) {
        super(context, convertView, listener);

        // Kept for the click listener, which receives this holder along with its input field.
        vibration = new Vibration(context);

        dutyCycleInput = convertView.findViewById(R.id.et_duty_cycle);
        sendButton = convertView.findViewById(R.id.btn_send);
    }

//-----[SimpleRecyclerViewHolder]----------------------------------------------

    @Override
    public void bind(@NonNull EnclosurePlugin plugin, @NonNull final RpiOutput item, int position) {
        super.bind(plugin, item, position);

        // Rebinding overwrites any unsent edit with the item's stored duty cycle.
        dutyCycleInput.setText(String.valueOf(item.getDutyCycle()));

        // A new listener on each bind ties the button to the item now shown, not to an item bound
        // earlier in this recycled holder.
        sendButton.setOnClickListener(new PwmDutyCycleClickListener(this, plugin, item));
    }
}
