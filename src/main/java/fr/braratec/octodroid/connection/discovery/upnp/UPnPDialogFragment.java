/*
 * Shows a dialog that searches for OctoPrint devices over UPnP and lets the user pick one.
 * onCreateView inflates the layout and keeps its views in fields. onViewCreated then builds the
 * adapter and UPnPHelper and starts the search with a pulse animation, so the views are already
 * bound when the helper calls back. The helper reports the end of the search or an error, which
 * swap the list for a message when there is nothing to show. A tap on a device sends it to the
 * target fragment through onActivityResult and closes the dialog, and onDestroyView stops the
 * search.
 */
package fr.braratec.octodroid.connection.discovery.upnp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dgmltn.upnpbrowser.UPnPDevice;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.config.AppConfig;
import fr.braratec.octodroid.connection.discovery.upnp.adapter.UPnPAdapter;
import fr.braratec.octodroid.tool.Vibration;
import fr.braratec.octodroid.ui.ThemeManager;
import fr.braratec.octodroid.ui.view.PulseView;

public class UPnPDialogFragment extends AppCompatDialogFragment
                             implements UPnPHelper.OnUPnPStateListener,
                                        UPnPAdapter.OnDeviceClickedListener {

  /*------------------------------------------------------------
  * Constants
  *------------------------------------------------------------*/

  public static final int    REQUEST_CODE       = 5486;


  /*------------------------------------------------------------
  * Attributes
  *------------------------------------------------------------*/

  public UPnPHelper upnpHelper;

  public TextView      messageText;

  public RecyclerView  deviceList;
  public PulseView pulseView;
  public View          messageContainer;

  public Vibration vibration;


  /*------------------------------------------------------------
  *
  * Life cycle methods.
  *
  * ----------------------------------------
  *
  * - onCreate
  * - onCreateView
  * - onViewCreated
  * - onDestroyView
  *
  *------------------------------------------------------------*/

  /*------------------------------------------------------------
  * onCreate
  *------------------------------------------------------------*/

  @Override
  public void onCreate(@Nullable final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Created here because onDeviceClicked vibrates before closing the dialog.
    vibration = new Vibration(getContext());
  }


  /*------------------------------------------------------------
  * onCreateView
  *------------------------------------------------------------*/

  @Nullable
  @Override
  public View onCreateView(@NonNull  final LayoutInflater  inflater,
                           @Nullable final ViewGroup container,
                           @Nullable final Bundle    savedInstanceState) {

    View rootView = inflater.inflate(R.layout.octo_dialog_upnp_devices,
                                     container, false);

    Dialog dialog = getDialog();

    dialog.setTitle(R.string.upnp_devices_dialog_title);

    pulseView        = rootView.findViewById(R.id.pulseView);
    deviceList       = rootView.findViewById(R.id.recyclerView);
    messageContainer = rootView.findViewById(R.id.vg_message);
    messageText      = rootView.findViewById(R.id.tv_message);

    // RecyclerView shows nothing without a layout manager, so one is attached before onViewCreated
    // sets the adapter.
    deviceList.setLayoutManager(new LinearLayoutManager(getContext()));

    // Theme colours are applied to the whole inflated tree, using the theme index from AppConfig.
    ThemeManager.applyTheme(getContext(), rootView,
                            AppConfig.getThemeIndex());

    return rootView;
  }


  /*------------------------------------------------------------
  * onViewCreated
  *------------------------------------------------------------*/

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    UPnPAdapter adapter = new UPnPAdapter(getContext(), this);

    deviceList.setAdapter(adapter);

    // The list is shown and the message hidden from the start; only onUPnPEnded and onUPnPError
    // change this.
    pulseView     .setVisibility(View.VISIBLE);
    deviceList    .setVisibility(View.VISIBLE);
    messageContainer.setVisibility(View.GONE);

    // The helper is given the same adapter the list displays, and it reads that adapter's item
    // count when the search ends.
    upnpHelper = new UPnPHelper(adapter, this);

    upnpHelper.startObserver();

    pulseView.start();
  }


  /*------------------------------------------------------------
  * onDestroyView
  *------------------------------------------------------------*/

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // upnpHelper is only assigned in onViewCreated, so the check covers a view torn down before
    // that ran; the search stops together with the view that shows it.
    if (upnpHelper != null)
      upnpHelper.destroyObserver();
  }


  /*------------------------------------------------------------
  *
  * Public methods.
  * ---------------
  *
  * - onDeviceClicked
  *
  *------------------------------------------------------------*/

  @Override
  public void onDeviceClicked(@NonNull UPnPDevice device) {

    vibration.normal();

    // With no target fragment the choice is dropped, but the dialog still closes below.
    if (getTargetFragment() != null) {
      Intent intent = new Intent();
      // The receiver reads the chosen device under the key "device", together with the target
      // request code it set and RESULT_OK.
      intent.putExtra("device", device);

      getTargetFragment().onActivityResult(
          getTargetRequestCode(),
          android.app.Activity.RESULT_OK,
          intent);
    }

    dismiss();
  }


  /*------------------------------------------------------------
  *
  * UPnPHelper
  *
  * - onUPnPEnded
  * - onUPnPError
  *
  *------------------------------------------------------------*/

  @Override
  public void onUPnPEnded(int devicesListSize) {

    // The pulse stops in every case, and the list stays if it holds at least one device.
    pulseView.setVisibility(View.GONE);
    pulseView.stop();

    // A count of zero or less replaces the list with the no-device message; with 3 devices the
    // list stays as it is.
    if (devicesListSize <= 0) {
      deviceList.setVisibility(View.GONE);
      messageContainer.setVisibility(View.VISIBLE);
      messageText.setText(R.string.upnp_no_device_found_message);
    }
  }

  @Override
  public void onUPnPError() {

    // An error hides the list, whatever it holds, and shows the error message instead.
    pulseView.setVisibility(View.GONE);
    pulseView.stop();
    deviceList.setVisibility(View.GONE);
    messageContainer.setVisibility(View.VISIBLE);
    messageText.setText(R.string.upnp_error_message);
  }

}
