/*
 * Wraps the view tree of the octo_plugin_tasmota_row_layout resource, whose root is a CardView, in
 * typed, final fields. It holds one switch and six text views. inflate builds the tree from that
 * layout and hands the root to bind. bind first casts the root, then looks up the seven children
 * in a fixed order and throws on the first one absent. A returned binding has every field
 * non-null, with rootView and cvTasmota holding the same CardView.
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

public final class OctoPluginTasmotaRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Refers to the root itself, not a child. bind casts the root once for this field and again for
   * rootView.
   */
  @NonNull
  public final CardView cvTasmota;

  @NonNull
  public final SwitchCompat swEnableTasmota;

  @NonNull
  public final DefaultTextView tvEnablePsu;

  @NonNull
  public final DefaultTextView tvTasmotaIp;

  @NonNull
  public final DefaultTextView tvTasmotaStatus;

  @NonNull
  public final DefaultTextView tvTasmotaStatusIp;

  @NonNull
  public final DefaultTextView tvTasmotaStatusValue;

  @NonNull
  public final DefaultTextView tvTasmotaWarning;

  public OctoPluginTasmotaRowLayoutBinding(@NonNull CardView rootView, @NonNull CardView cvTasmota,
      @NonNull SwitchCompat swEnableTasmota, @NonNull DefaultTextView tvEnablePsu,
      @NonNull DefaultTextView tvTasmotaIp, @NonNull DefaultTextView tvTasmotaStatus,
      @NonNull DefaultTextView tvTasmotaStatusIp, @NonNull DefaultTextView tvTasmotaStatusValue,
      @NonNull DefaultTextView tvTasmotaWarning) {
    this.rootView = rootView;
    this.cvTasmota = cvTasmota;
    this.swEnableTasmota = swEnableTasmota;
    this.tvEnablePsu = tvEnablePsu;
    this.tvTasmotaIp = tvTasmotaIp;
    this.tvTasmotaStatus = tvTasmotaStatus;
    this.tvTasmotaStatusIp = tvTasmotaStatusIp;
    this.tvTasmotaStatusValue = tvTasmotaStatusValue;
    this.tvTasmotaWarning = tvTasmotaWarning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root to add to a parent or show.
    return rootView;
  }

  @NonNull
  public static OctoPluginTasmotaRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the row comes back detached and without layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTasmotaRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument is always false here. The parent is used only for layout params, and
    // addView below attaches when asked. attachToParent true with a null parent throws
    // NullPointerException there.
    View root = inflater.inflate(R.layout.octo_plugin_tasmota_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTasmotaRowLayoutBinding bind(@NonNull View rootView) {
    // This cast runs before any lookup. A root that is not a CardView throws ClassCastException
    // even when every child exists, and then no child id is reported.
    CardView cvTasmota = (CardView) rootView;

    // A missing child breaks out with its id, reported below.
    int id;
    // The seven lookups follow this order. When several children are absent, the exception names
    // only the first; for example sw_enable_tasmota wins over tv_tasmota_warning.
    missingId: {
      id = R.id.sw_enable_tasmota;
      SwitchCompat swEnableTasmota = ViewBindings.findChildViewById(rootView, id);
      if (swEnableTasmota == null) {
        break missingId;
      }

      id = R.id.tv_enable_psu;
      DefaultTextView tvEnablePsu = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePsu == null) {
        break missingId;
      }

      id = R.id.tv_tasmota_ip;
      DefaultTextView tvTasmotaIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTasmotaIp == null) {
        break missingId;
      }

      id = R.id.tv_tasmota_status;
      DefaultTextView tvTasmotaStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTasmotaStatus == null) {
        break missingId;
      }

      id = R.id.tv_tasmota_status_ip;
      DefaultTextView tvTasmotaStatusIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTasmotaStatusIp == null) {
        break missingId;
      }

      id = R.id.tv_tasmota_status_value;
      DefaultTextView tvTasmotaStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTasmotaStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_tasmota_warning;
      DefaultTextView tvTasmotaWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTasmotaWarning == null) {
        break missingId;
      }

      // The root is cast to CardView a second time for rootView. cvTasmota and rootView end up
      // referring to one view.
      return new OctoPluginTasmotaRowLayoutBinding((CardView) rootView, cvTasmota, swEnableTasmota,
          tvEnablePsu, tvTasmotaIp, tvTasmotaStatus, tvTasmotaStatusIp, tvTasmotaStatusValue,
          tvTasmotaWarning);
    }
    // id holds the id of the child whose lookup returned null. getResourceName renders it as
    // package:id/entry, such as a name ending in "id/tv_tasmota_ip".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
