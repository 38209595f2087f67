package com.dgmltn.upnpbrowser;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the UPnP discovery library com.dgmltn.upnpbrowser (not served here): the list of devices found, once each (by location), with helpers that fill a row.
 */
public abstract class UPnPDeviceAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final Context mContext;

    private final LayoutInflater mInflater;

    private final List<UPnPDevice> mDevices = new ArrayList<>();

    public UPnPDeviceAdapter(final Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /** The drawable shown for a device. */
    public abstract int getDefaultIcon();

    public Context getContext() {
        return mContext;
    }

    public LayoutInflater getInflater() {
        return mInflater;
    }

    public UPnPDevice getItem(final int position) {
        return mDevices.get(position);
    }

    @Override
    public int getItemCount() {
        return mDevices.size();
    }

    /** Adds a device not listed yet (same location); true when added. */
    public boolean add(final UPnPDevice device) {
        for (final UPnPDevice known : mDevices) {
            if (known.getLocation().toString().equals(device.getLocation().toString())) {
                return false;
            }
        }
        mDevices.add(device);
        notifyItemInserted(mDevices.size() - 1);
        return true;
    }

    public void clear() {
        mDevices.clear();
        notifyDataSetChanged();
    }

    public void setIcon(final ImageView view, final UPnPDevice device, final int size) {
        view.setImageResource(getDefaultIcon());
        if (view.getLayoutParams() != null) {
            view.getLayoutParams().width = size;
            view.getLayoutParams().height = size;
        }
    }

    public void setName(final TextView view, final UPnPDevice device, final String defaultName) {
        view.setText(device.getFriendlyName(defaultName));
    }

    public void setManufacturer(final TextView view, final UPnPDevice device, final String defaultManufacturer) {
        view.setText(device.getManufacturer(defaultManufacturer));
    }

    public void setHostAndPort(final TextView view, final UPnPDevice device) {
        view.setText(device.getHost() + ":" + device.getPort());
    }
}
