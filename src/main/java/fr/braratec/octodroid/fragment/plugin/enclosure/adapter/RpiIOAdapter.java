/*
 * Feeds the enclosure plugin's Raspberry Pi inputs and outputs into a recycler list, choosing a
 * row layout and a view holder from each item's Type. getItemViewType encodes the type as its enum
 * ordinal. onCreateViewHolder decodes that ordinal with Type.values() to pick a layout and a
 * holder class. onBindViewHolder then hands the plugin and the item to the holder's bind. The
 * plugin and the action listener given to the constructor are shared by every row.
 */
package fr.braratec.octodroid.fragment.plugin.enclosure.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.plugin.enclosure.EnclosurePlugin;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.AbstractRpiIO;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.enclosure.Type;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.AbstractRpiIOViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.RpiButtonOutputViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.RpiControlOutputViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.RpiPwmOutputViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.RpiRegularOutputViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.RpiRgbOutputViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.adapter.holder.RpiTemperatureInputViewHolder;
import fr.braratec.octodroid.fragment.plugin.enclosure.listener.OnPluginActionSendListener;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

public class RpiIOAdapter extends SimpleRecyclerAdapter<AbstractRpiIO, AbstractRpiIOViewHolder> {

//=====[Fields - public]=======================================================

    @NonNull
    public final EnclosurePlugin enclosurePlugin;

    /**
     * Given to every holder made in onCreateViewHolder, while enclosurePlugin is passed to each
     * bind instead.
     */
    @NonNull
    public final OnPluginActionSendListener actionListener;

//=====[Methods - public]======================================================

//-----[RpiIOAdapter]----------------------------------------------------------

    public RpiIOAdapter(@NonNull Activity anActivity,
                        @NonNull EnclosurePlugin    enclosurePlugin,
                        @NonNull ArrayList<AbstractRpiIO> data,
                        @NonNull OnPluginActionSendListener actionListener) {
        super(anActivity, data);

        this.enclosurePlugin = enclosurePlugin;
        this.actionListener = actionListener;
    }

//-----[SimpleRecyclerAdapter]-------------------------------------------------

    @Override
    public int getItemViewType(int position) {
        // The view type is the Type ordinal, which onCreateViewHolder turns back into a Type. A
        // missing item or a null type yields 0, so such a row gets the layout and holder of the
        // first declared Type constant.
        AbstractRpiIO item = getItem(position);

        if(item == null)
            return 0;

        if(item.getType() == null)
            return 0;

        return item.getType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull AbstractRpiIOViewHolder holder, int position) {
        final AbstractRpiIO item = getItem(position);

        // With no item, bind is skipped and the holder keeps whatever it showed last.
        if(item == null)
            return;

        holder.bind(enclosurePlugin, item, position);
    }

    @NonNull
    @Override
    public AbstractRpiIOViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Indexing works because RecyclerView passes back the values produced by getItemViewType,
        // which are ordinals.
        final Type type = Type.values()[viewType];

        int layout;

        // The two button types share one row layout, and so do the two NeoPixel types.
        // TEMP_HUM_CTRL has no case here, so it falls to the default output temperature row along
        // with any other unlisted type.
        switch (type) {

            case REGULAR: layout = R.layout.octo_plugin_enclosure_rpi_output_regular_row;
                break;

            case SHELL:
            case GCODE: layout = R.layout.octo_plugin_enclosure_rpi_output_button_row;
                break;

            case PWM: layout = R.layout.octo_plugin_enclosure_rpi_output_pwm_row;
                break;

            case NEOPIXEL_DIRECT:
            case NEOPIXEL_INDIRECT: layout = R.layout.octo_plugin_enclosure_rpi_output_rgb_row;
                break;

            case TEMP_HUM_INPUT: layout = R.layout.octo_plugin_enclosure_rpi_input_temperature_row;
                break;

            default: layout = R.layout.octo_plugin_enclosure_rpi_output_temperature_row;
        }

        final View convertView = inflater.inflate(layout, parent, false);

        // This choice is made apart from the layout choice and has to agree with it, since each
        // holder looks up view IDs in the inflated row. TEMP_HUM_CTRL gets the control holder on
        // the default layout. A type listed in neither switch gets the regular holder on that same
        // default layout.
        switch (type) {
            case REGULAR: return new RpiRegularOutputViewHolder(getContext(), convertView, actionListener);
            case SHELL: return new RpiButtonOutputViewHolder(getContext(), convertView, actionListener);
            case GCODE: return new RpiButtonOutputViewHolder(getContext(), convertView, actionListener);
            case PWM: return new RpiPwmOutputViewHolder(getContext(), convertView, actionListener);
            case NEOPIXEL_DIRECT: return new RpiRgbOutputViewHolder(getContext(), convertView, actionListener);
            case NEOPIXEL_INDIRECT: return new RpiRgbOutputViewHolder(getContext(), convertView, actionListener);
            case TEMP_HUM_CTRL: return new RpiControlOutputViewHolder(getContext(), convertView, actionListener);
            case TEMP_HUM_INPUT: return new RpiTemperatureInputViewHolder(getContext(), convertView, actionListener);
            default: return new RpiRegularOutputViewHolder(getContext(), convertView, actionListener);
        }
    }
}
