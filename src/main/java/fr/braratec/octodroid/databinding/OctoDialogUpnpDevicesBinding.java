/*
 * Maps the octo_dialog_upnp_devices layout onto typed fields under a RelativeLayout root. The
 * children are a PulseView, a SimpleRecyclerView, a title and a message TextView, and a
 * LinearLayout message group. bind checks the five children in turn and builds the binding only
 * when all exist. A missing child raises a NullPointerException that carries its resource name.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.PulseView;

public final class OctoDialogUpnpDevicesBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final PulseView pulseView;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  /**
   * A container found by its own id; tvMessage is also looked up separately, and which group holds
   * it depends on the layout, not on this class.
   */
  @NonNull
  public final LinearLayout vgMessage;

  public OctoDialogUpnpDevicesBinding(@NonNull RelativeLayout rootView,
      @NonNull PulseView pulseView, @NonNull SimpleRecyclerView recyclerView,
      @NonNull TextView tvMessage, @NonNull TextView tvTitle, @NonNull LinearLayout vgMessage) {
    this.rootView = rootView;
    this.pulseView = pulseView;
    this.recyclerView = recyclerView;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vgMessage = vgMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDialogUpnpDevicesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDialogUpnpDevicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching makes the RelativeLayout the returned view; the optional parent
    // only contributes layout params.
    View root = inflater.inflate(R.layout.octo_dialog_upnp_devices, parent, false);
    // Calling with attachToParent true and a null parent throws at addView, so only the
    // one-argument path may omit the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDialogUpnpDevicesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // These ids differ in style, pulseView and recyclerView versus tv_message, tv_title and
      // vg_message. Each must match its id in the layout exactly, or the lookup returns null and
      // bind throws.
      id = R.id.pulseView;
      PulseView pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vg_message;
      LinearLayout vgMessage = ViewBindings.findChildViewById(rootView, id);
      if (vgMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a RelativeLayout,
      // regardless of the children found.
      return new OctoDialogUpnpDevicesBinding((RelativeLayout) rootView, pulseView, recyclerView,
          tvMessage, tvTitle, vgMessage);
    }
    // Example: pulse and list found but tv_message missing stops the checks there, so tv_title and
    // vg_message go unchecked and the message names package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
