/*
 * Maps the octo_dialog_upnp_devices_row layout onto typed fields: a LinearLayout root with an icon
 * and three DefaultTextViews for name, manufacturer and IP address. inflate builds the row and
 * bind checks the four children in a fixed order before creating the binding. If any child is
 * absent, bind throws naming the first one missing. The fields are final, so one binding always
 * refers to a single inflated row.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoDialogUpnpDevicesRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final DefaultTextView tvDeviceManufacturer;

  @NonNull
  public final DefaultTextView tvIpAddress;

  @NonNull
  public final DefaultTextView tvName;

  public OctoDialogUpnpDevicesRowBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivIcon, @NonNull DefaultTextView tvDeviceManufacturer,
      @NonNull DefaultTextView tvIpAddress, @NonNull DefaultTextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvDeviceManufacturer = tvDeviceManufacturer;
    this.tvIpAddress = tvIpAddress;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDialogUpnpDevicesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDialogUpnpDevicesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the LinearLayout row is what inflate returns even when a parent is
    // passed for layout params.
    View root = inflater.inflate(R.layout.octo_dialog_upnp_devices_row, parent, false);
    // This path needs a non-null parent; passing null with true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDialogUpnpDevicesRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Checked in the order iv_icon, tv_device_manufacturer, tv_ip_address, tv_name, and each id
      // is stored before its lookup so the exception can name it.
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_device_manufacturer;
      DefaultTextView tvDeviceManufacturer = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceManufacturer == null) {
        break missingId;
      }

      id = R.id.tv_ip_address;
      DefaultTextView tvIpAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvIpAddress == null) {
        break missingId;
      }

      id = R.id.tv_name;
      DefaultTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a LinearLayout still fails
      // on this cast with ClassCastException.
      return new OctoDialogUpnpDevicesRowBinding((LinearLayout) rootView, ivIcon,
          tvDeviceManufacturer, tvIpAddress, tvName);
    }
    // Example: with every child present except tv_name, the last check breaks with id equal to
    // R.id.tv_name, and the message ends with package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
