/*
 * Holds typed references to the views of one octo_plugin_tuya_row_layout card: the root CardView,
 * a SwitchCompat and seven DefaultTextViews. inflate creates the card and passes it to bind. bind
 * checks each required child by ID in a fixed order, returning the filled holder or throwing with
 * the resource name of the first absent ID. The CardView root is stored in both root and cvTuya.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginTuyaRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Same CardView as root, as bind hands the cast rootView to both parameters.
   */
  @NonNull
  public final CardView cvTuya;

  @NonNull
  public final SwitchCompat swEnableTuya;

  @NonNull
  public final DefaultTextView tvEnablePsu;

  @NonNull
  public final DefaultTextView tvTuyaIp;

  @NonNull
  public final DefaultTextView tvTuyaStatus;

  @NonNull
  public final DefaultTextView tvTuyaStatusLabel;

  @NonNull
  public final DefaultTextView tvTuyaStatusValue;

  @NonNull
  public final DefaultTextView tvTuyaWarning;

  public OctoPluginTuyaRowLayoutBinding(@NonNull CardView root, @NonNull CardView cvTuya,
      @NonNull SwitchCompat swEnableTuya, @NonNull DefaultTextView tvEnablePsu,
      @NonNull DefaultTextView tvTuyaIp, @NonNull DefaultTextView tvTuyaStatus,
      @NonNull DefaultTextView tvTuyaStatusLabel, @NonNull DefaultTextView tvTuyaStatusValue,
      @NonNull DefaultTextView tvTuyaWarning) {
    this.root = root;
    this.cvTuya = cvTuya;
    this.swEnableTuya = swEnableTuya;
    this.tvEnablePsu = tvEnablePsu;
    this.tvTuyaIp = tvTuyaIp;
    this.tvTuyaStatus = tvTuyaStatus;
    this.tvTuyaStatusLabel = tvTuyaStatusLabel;
    this.tvTuyaStatusValue = tvTuyaStatusValue;
    this.tvTuyaWarning = tvTuyaWarning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static OctoPluginTuyaRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the card comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTuyaRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for it; attaching is done
    // by the explicit addView, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_plugin_tuya_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTuyaRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before every lookup, so a root of another type fails with
      // ClassCastException and never reaches the missing-view message; id is still unassigned
      // here, which compiles since no break precedes an assignment.
      CardView cvTuya = (CardView) rootView;

      // Writing id before each search keeps it pointing at the view that came back null; the
      // search order decides which ID is named when several are missing, for example
      // sw_enable_tuya before tv_tuya_status_label.
      id = R.id.sw_enable_tuya;
      SwitchCompat swEnableTuya = ViewBindings.findChildViewById(rootView, id);
      if (swEnableTuya == null) {
        break missingId;
      }

      id = R.id.tv_enable_psu;
      DefaultTextView tvEnablePsu = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePsu == null) {
        break missingId;
      }

      id = R.id.tv_tuya_ip;
      DefaultTextView tvTuyaIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyaIp == null) {
        break missingId;
      }

      id = R.id.tv_tuya_status;
      DefaultTextView tvTuyaStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyaStatus == null) {
        break missingId;
      }

      id = R.id.tv_tuya_status_label;
      DefaultTextView tvTuyaStatusLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyaStatusLabel == null) {
        break missingId;
      }

      id = R.id.tv_tuya_status_value;
      DefaultTextView tvTuyaStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyaStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_tuya_warning;
      DefaultTextView tvTuyaWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTuyaWarning == null) {
        break missingId;
      }

      return new OctoPluginTuyaRowLayoutBinding((CardView) rootView, cvTuya, swEnableTuya, tvEnablePsu, tvTuyaIp, tvTuyaStatus, tvTuyaStatusLabel, tvTuyaStatusValue, tvTuyaWarning);
    }
    // Reached only via a break, so id is the ID whose lookup failed; its resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
