/*
 * Recycler adapter that inflates one row per TP-Link Smartplug and binds each row with its item
 * and adapter position. Every holder gets the shared OnEnableTPLinkListener.
 */
package fr.braratec.octodroid.fragment.plugin.tplink.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.api.server.octoprint.model.setting.plugin.tplink.Smartplug;
import fr.braratec.octodroid.fragment.plugin.tplink.adapter.holder.TPLinkViewHolder;
import fr.braratec.octodroid.fragment.plugin.tplink.listener.OnEnableTPLinkListener;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerAdapter;

import java.util.ArrayList;

public class TPLinkAdapter extends SimpleRecyclerAdapter<Smartplug, TPLinkViewHolder>
{
    @NonNull
    public final OnEnableTPLinkListener listener;

    public TPLinkAdapter(@NonNull Activity context, @NonNull ArrayList<Smartplug> dataset, @NonNull OnEnableTPLinkListener listener) {
        super(context, dataset);
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull TPLinkViewHolder holder, int position)
    {
        Smartplug smartplug = getItem(position);

        // A null item leaves the holder unbound, so a recycled row keeps its previous contents.
        if (smartplug == null) {
            return;
        }

        // The position is passed along with the plug so the holder's bind receives both.
        holder.bind(smartplug, position);
    }

    @NonNull
    @Override
    public TPLinkViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        // The inflater comes from the adapter's own context rather than the parent view's, so rows
        // use that context's resources and theme.
        final LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is false because RecyclerView attaches the row view itself.
        final View listItem = layoutInflater.inflate(R.layout.octo_plugin_tplink_row_layout, parent, false);

        return new TPLinkViewHolder(getContext(), listItem, listener);
    }
}
