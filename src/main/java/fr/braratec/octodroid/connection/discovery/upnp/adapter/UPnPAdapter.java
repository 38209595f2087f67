/*
 * Builds the rows of the UPnP device list and wires each row to a click listener. onBindViewHolder
 * repeats the OctoPrint test used by the search. Matching devices get a fixed icon, a rewritten
 * name and a fallback manufacturer, while other devices go through the base class setters with
 * default strings. Host and port are shown the same way for every row, and the click listener
 * created for each row is given this adapter and the row's device.
 */
package fr.braratec.octodroid.connection.discovery.upnp.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dgmltn.upnpbrowser.UPnPDevice;
import com.dgmltn.upnpbrowser.UPnPDeviceAdapter;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;

import unnamed.OnDeviceClickListener;
import unnamed.DeviceViewHolder;

public class UPnPAdapter extends UPnPDeviceAdapter<DeviceViewHolder> {

  /*------------------------------------------------------------
  * Attributes
  *------------------------------------------------------------*/

  public @NonNull
  final OnDeviceClickedListener deviceClickedListener;


  /*------------------------------------------------------------
  *
  * Initialisation.
  * ---------------
  *
  * - UPnPAdapter
  *
  *------------------------------------------------------------*/

  public UPnPAdapter(           @NonNull Context         context,
                     @NonNull OnDeviceClickedListener deviceClickedListener) {
    super(context);

    // The dialog passes itself as this listener.
    this.deviceClickedListener = deviceClickedListener;
  }


  /*------------------------------------------------------------
  *
  * Overridden methods from UPnPDeviceAdapter
  *
  * - getDefaultIcon
  * - onCreateViewHolder
  * - onBindViewHolder
  *
  *------------------------------------------------------------*/

  @Override
  public int getDefaultIcon() {
    return R.drawable.ic_octoprint_logo;
  }


  @NonNull
  @Override
  public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int            viewType) {

    View view = getInflater().inflate(R.layout.octo_dialog_upnp_devices_row,
                                      parent,
                                      false);

    // Inflated with attachToRoot false because RecyclerView attaches row views itself.
    return new DeviceViewHolder(view);
  }


  /**
   * Lint is silenced for the literal manufacturer text set on OctoPrint rows.
   */
  @SuppressLint("SetTextI18n")
  @Override
  public void onBindViewHolder(@NonNull DeviceViewHolder viewHolder,
                               int                       position) {

    UPnPDevice device = getItem(position);

    // Set view states
    //---------------------
    boolean manufacturerMatching = false;
    boolean locationMatching = false;
    // This pixel size is used only for the icon of rows that are not OctoPrint devices.
    int iconDimen = getContext().getResources().getDimensionPixelSize(R.dimen.big_dimen_size_2);

    // Matching icon manufacturer tag
    //-------------------------------
    if (device.getManufacturer("").toLowerCase(AppConfig.getLocale())
        .contains("octoprint"))
      manufacturerMatching = true;

    // Matching information location tag.
    //-------------------------------
    if ((device.getLocation() != null) &&
        device.getLocation()
            .toString()
            .contains("/plugin/discovery/discovery.xml"))
      locationMatching = true;

    // Set device view
    //----------------

    // -- icon
    if (manufacturerMatching || locationMatching)
      viewHolder.iconView.setImageResource(R.drawable.octoprint_icon);
    else
      setIcon(viewHolder.iconView, device, iconDimen);

    // -- name
    if (manufacturerMatching || locationMatching) {
      // A friendly name equal to "none", the value passed in, is taken as missing; the row then
      // shows "OctoPrint: " followed by the default name string.
      if (TextUtils.equals(device.getFriendlyName("none"), "none"))
        viewHolder.nameView.setText(String.format(AppConfig.getLocale(),
            "OctoPrint: %s",
            getContext().getString(R.string.upnp_parameter_default_name)));
      else
        viewHolder.nameView.setText(device.getFriendlyName(null).replace("OctoPrint instance","OctoPrint:"));
    }
    else
      setName(viewHolder.nameView, device, getContext().getString(R.string.upnp_parameter_default_name));

    // -- manufacturer
    if (manufacturerMatching || locationMatching) {
      // A manufacturer equal to "none" gets the fixed project name; any other value goes through
      // the same setter as the other rows.
      if (TextUtils.equals(device.getManufacturer("none"), "none"))
        viewHolder.manufacturerView.setText("The OctoPrint Project");
      else
        setManufacturer(viewHolder.manufacturerView, device, getContext().getString(R.string.upnp_parameter_default_manufacturer));
    }
    else
      setManufacturer(viewHolder.manufacturerView, device, getContext().getString(R.string.upnp_parameter_default_manufacturer));

    // -- IP address & port
    setHostAndPort(viewHolder.ipAddressView,    device);

    // A new listener is made on each bind because recycled rows are rebound to other devices.
    viewHolder.itemView.setOnClickListener(new OnDeviceClickListener(this, device));
  }


  /*------------------------------------------------------------
  *
  *
  * Interfaces
  * ----------
  *
  * - OnDeviceClickedListener
  *
  *------------------------------------------------------------*/

  public interface OnDeviceClickedListener {

    /**
     * Receives the device of the tapped row; the dialog implements it to return the choice and
     * close.
     */
    void onDeviceClicked(@NonNull UPnPDevice device);
  }
}
