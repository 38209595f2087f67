/*
 * Drives a RecyclerView list of Tuya smart plugs. The SimpleRecyclerAdapter base keeps the item
 * list. onCreateViewHolder inflates one row layout and wraps it in a TuyaViewHolder, and
 * onBindViewHolder gives the plug at a position to that holder's bind. The single
 * OnEnableTuyaListener passed in here goes to every holder, so switch toggles from all rows reach
 * one callback.
 */
package fr.braratec.octodroid.fragment.plugin.tuya.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tuya.Smartplug;
import fr.braratec.octodroid.fragment.plugin.tuya.adapter.holder.TuyaViewHolder;
import fr.braratec.octodroid.fragment.plugin.tuya.listener.OnEnableTuyaListener;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

public class TuyaAdapter extends SimpleRecyclerAdapter<Smartplug, TuyaViewHolder> {

    /**
     * Handed unchanged to each holder this adapter creates.
     */
    @NonNull
    public final OnEnableTuyaListener listener;

    // <editor-fold desc="LIFECYCLE">

    public TuyaAdapter(@NonNull Activity activity,
                       @NonNull ArrayList<Smartplug> items,
                       @NonNull OnEnableTuyaListener listener) {

        super(activity, items);

        this.listener = listener;
    }

    // </editor-fold desc="LIFECYCLE">

    // <editor-fold desc="OVERRIDDEN METHODS">

    @Override
    @NonNull
    public TuyaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating layout:
        View itemView = LayoutInflater.from(getContext())
                                      .inflate(R.layout.octo_plugin_tuya_row_layout, parent, false);

        // Creating & passing instance of the Adapter.ViewHolder to the RecyclerView:
        return new TuyaViewHolder(getContext(), itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final TuyaViewHolder holder, final int position) {

        final Smartplug smartplug = getItem(position);

        // On a null item the holder is left as it was, so its views keep whatever an earlier bind
        // put there.
        if (smartplug == null) {
            // Cannot bind any view for the current command item.
            return;
        }

        // bind also registers a new switch listener for this plug, so toggles on a reused row
        // refer to the current item.
        holder.bind(smartplug, position);
    }

    // </editor-fold desc="OVERRIDDEN METHODS">
}
