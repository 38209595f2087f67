/*
 * Row holder for NEOPIXEL_DIRECT and NEOPIXEL_INDIRECT outputs: three fields hold the red, green
 * and blue components and a button sends them. bind fills the fields from the item and replaces
 * the click listener with one built from this holder, the plugin and the item. parseComponent
 * reads one field back as an int.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder;

import android.content.Context;
import android.text.Editable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.RpiOutput;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;
import fr.braratec.octodroid.tool.Log;
import fr.braratec.octodroid.tool.Vibration;

public class RpiRgbOutputViewHolder extends AbstractRpiIOViewHolder<RpiOutput> {

//=====[Fields - public]=======================================================

    public final AppCompatEditText redInput;
    public final AppCompatEditText greenInput;
    public final AppCompatEditText blueInput;
    public final AppCompatButton sendButton;
    public final Vibration vibration;

//=====[Methods - public]======================================================

//-----[RpiRgbOutputViewHolder]------------------------------------------------

    public RpiRgbOutputViewHolder(@NonNull Context                 context,
                                  @NonNull View                    convertView,
                                  @NonNull OnPluginActionSendListener listener) {
        super(context, convertView, listener);

        // Kept for the click listener, which receives this holder.
        vibration = new Vibration(context);

        redInput = convertView.findViewById(R.id.et_red);
        greenInput = convertView.findViewById(R.id.et_green);
        blueInput = convertView.findViewById(R.id.et_blue);
        sendButton = convertView.findViewById(R.id.btn_send);
    }

//-----[SimpleRecyclerViewHolder]----------------------------------------------

    @Override
    public void bind(@NonNull EnclosurePlugin plugin, @NonNull final RpiOutput item, int position) {
        super.bind(plugin, item, position);

        // color components: 0 = red, 1 = green, 2 = blue
        redInput.setText(String.valueOf(item.getNeoPixelColorComponent(0)));
        greenInput.setText(String.valueOf(item.getNeoPixelColorComponent(1)));
        blueInput.setText(String.valueOf(item.getNeoPixelColorComponent(2)));

        // Replaced on every bind so the button acts on the item currently shown.
        sendButton.setOnClickListener(new NeoPixelClickListener(this, plugin, item));
    }

    /** Returns the field's integer value, or -1 when it is empty or not a number. */
    public static int parseComponent(AppCompatEditText aField) {

        // Worked cases: "128" gives 128, while "", " 7" and "12a" make parseInt throw and so yield
        // -1. A signed "-5" parses to -5 and "300" parses to 300, since no range check is made
        // here.
        int result = -1;

        final Editable text = aField.getText();

        if(text == null)
            return -1;

        final String value = aField.getText().toString();

        try {
            result = Integer.parseInt(value);

        } catch(NumberFormatException e) {
            // The failure is logged as a warning and not rethrown, so result keeps its initial -1.
            Log.w("RpiPwmOutputVH", "onSendNeoPixelColorClicked.getFrom:", e);
        }

        return result;
    }
}
