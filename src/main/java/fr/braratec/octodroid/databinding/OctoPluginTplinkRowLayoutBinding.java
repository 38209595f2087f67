/*
 * Holds typed references to the views of one octo_plugin_tplink_row_layout card, whose root is a
 * CardView carrying a switch and seven text views. inflate builds the tree and passes its root to
 * bind. bind searches for each required child by ID in a fixed order and either returns the holder
 * or throws with the resource name of the first ID not found. The root CardView fills both root
 * and cvTplink, so they are one object.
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

public final class OctoPluginTplinkRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  /**
   * Same CardView as root: bind casts rootView once and passes it to both constructor parameters.
   */
  @NonNull
  public final CardView cvTplink;

  @NonNull
  public final SwitchCompat swEnableTplink;

  @NonNull
  public final DefaultTextView tvEnablePsu;

  @NonNull
  public final DefaultTextView tvTplinkIp;

  @NonNull
  public final DefaultTextView tvTplinkStatus;

  @NonNull
  public final DefaultTextView tvTplinkStatusIp;

  @NonNull
  public final DefaultTextView tvTplinkStatusValue;

  @NonNull
  public final DefaultTextView tvTplinkWarning;

  public OctoPluginTplinkRowLayoutBinding(@NonNull CardView root, @NonNull CardView cvTplink,
      @NonNull SwitchCompat swEnableTplink, @NonNull DefaultTextView tvEnablePsu,
      @NonNull DefaultTextView tvTplinkIp, @NonNull DefaultTextView tvTplinkStatus,
      @NonNull DefaultTextView tvTplinkStatusIp, @NonNull DefaultTextView tvTplinkStatusValue,
      @NonNull DefaultTextView tvTplinkWarning) {
    this.root = root;
    this.cvTplink = cvTplink;
    this.swEnableTplink = swEnableTplink;
    this.tvEnablePsu = tvEnablePsu;
    this.tvTplinkIp = tvTplinkIp;
    this.tvTplinkStatus = tvTplinkStatus;
    this.tvTplinkStatusIp = tvTplinkStatusIp;
    this.tvTplinkStatusValue = tvTplinkStatusValue;
    this.tvTplinkWarning = tvTplinkWarning;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static OctoPluginTplinkRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, so the card is returned detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginTplinkRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater size the card for that parent
    // without adding it; the addView below does the attaching, and needs parent to be non-null.
    View root = inflater.inflate(R.layout.octo_plugin_tplink_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginTplinkRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than the missing-view exception; id is still unassigned here,
      // which compiles because every break follows an assignment.
      CardView cvTplink = (CardView) rootView;

      // Assigning id before each search is what lets the code after the block name the absent
      // view; this order decides which is reported when several are missing, for example
      // sw_enable_tplink before tv_enable_psu.
      id = R.id.sw_enable_tplink;
      SwitchCompat swEnableTplink = ViewBindings.findChildViewById(rootView, id);
      if (swEnableTplink == null) {
        break missingId;
      }

      id = R.id.tv_enable_psu;
      DefaultTextView tvEnablePsu = ViewBindings.findChildViewById(rootView, id);
      if (tvEnablePsu == null) {
        break missingId;
      }

      id = R.id.tv_tplink_ip;
      DefaultTextView tvTplinkIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTplinkIp == null) {
        break missingId;
      }

      id = R.id.tv_tplink_status;
      DefaultTextView tvTplinkStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTplinkStatus == null) {
        break missingId;
      }

      id = R.id.tv_tplink_status_ip;
      DefaultTextView tvTplinkStatusIp = ViewBindings.findChildViewById(rootView, id);
      if (tvTplinkStatusIp == null) {
        break missingId;
      }

      id = R.id.tv_tplink_status_value;
      DefaultTextView tvTplinkStatusValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTplinkStatusValue == null) {
        break missingId;
      }

      id = R.id.tv_tplink_warning;
      DefaultTextView tvTplinkWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTplinkWarning == null) {
        break missingId;
      }

      return new OctoPluginTplinkRowLayoutBinding((CardView) rootView, cvTplink, swEnableTplink, tvEnablePsu, tvTplinkIp, tvTplinkStatus, tvTplinkStatusIp, tvTplinkStatusValue, tvTplinkWarning);
    }
    // Only a break reaches here, with id holding the last ID searched, which is the one that
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
