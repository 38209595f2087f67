/*
 * Drives a RecyclerView list of Wemo plugs (ArrSmartplug items). The SimpleRecyclerAdapter base
 * holds the list. onCreateViewHolder inflates a row and builds a WemoViewHolder around it, and
 * onBindViewHolder passes the item at a position to that holder's bind. The one
 * OnEnableWemoListener given here is shared by every holder, so toggles from every row arrive in
 * one callback.
 */
package fr.braratec.octodroid.fragment.plugin.wemo.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.wemo.ArrSmartplug;
import fr.braratec.octodroid.fragment.plugin.wemo.adapter.holder.WemoViewHolder;
import fr.braratec.octodroid.fragment.plugin.wemo.listener.OnEnableWemoListener;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

public class WemoAdapter extends SimpleRecyclerAdapter<ArrSmartplug, WemoViewHolder> {

    /**
     * Given to each new WemoViewHolder; this field is how the adapter's owner receives switch
     * changes.
     */
    @NonNull
    public final OnEnableWemoListener listener;

    // <editor-fold desc="LIFECYCLE">

    public WemoAdapter(@NonNull Activity activity,
                       @NonNull ArrayList<ArrSmartplug> items,
                       @NonNull OnEnableWemoListener listener) {

        super(activity, items);

        this.listener = listener;
    }

    // </editor-fold desc="LIFECYCLE">

    // <editor-fold desc="OVERRIDDEN METHODS">

    @Override
    @NonNull
    public WemoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Inflating layout:
        View itemView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.octo_plugin_wemo_row_layout, parent, false);

        // Creating & passing instance of the Adapter.ViewHolder to the RecyclerView:
        return new WemoViewHolder(getContext(), itemView, listener);
    }

    @Override
    public void onBindViewHolder(@NonNull final WemoViewHolder holder, final int position) {

        final ArrSmartplug smartplug = getItem(position);

        // If no item comes back, bind is skipped and the holder's views keep their contents from
        // an earlier bind.
        if (smartplug == null) {
            // Cannot bind any view for the current command item.
            return;
        }

        // bind also attaches a fresh switch listener for this item, so it has to run each time a
        // row is shown.
        holder.bind(smartplug, position);
    }

    // </editor-fold desc="OVERRIDDEN METHODS">
}
