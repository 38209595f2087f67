/*
 * Recycler adapter that inflates one row per ArrSmartplug and gives each row's holder the same
 * listener, so switch changes return to the owner of the list.
 */
package fr.braratec.octodroid.fragment.plugin.tasmota.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tasmota.ArrSmartplug;
import fr.braratec.octodroid.fragment.plugin.tasmota.listener.OnEnableTasmotaListener;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

public class TasmotaAdapter extends SimpleRecyclerAdapter<ArrSmartplug, TasmotaViewHolder>
{
    /**
     * One listener is shared by all holders this adapter creates.
     */
    @NonNull
    public final OnEnableTasmotaListener listener;

    public TasmotaAdapter(@NonNull Activity context, @NonNull ArrayList<ArrSmartplug> dataset, @NonNull OnEnableTasmotaListener listener) {
        super(context, dataset);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TasmotaViewHolder holder, int position)
    {
        ArrSmartplug arrSmartplug = getItem(position);

        // A null item leaves the holder unbound, so a recycled row keeps whatever it showed
        // before.
        if (arrSmartplug == null) {
            return;
        }

        holder.bind(arrSmartplug);
    }

    @NonNull
    @Override
    public TasmotaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final View listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.octo_plugin_tasmota_row_layout, parent, false);

        return new TasmotaViewHolder(getContext(), listItem, listener);
    }
}
