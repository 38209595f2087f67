/*
 * Maps the octo_debug_bridge_info_row_layout layout onto typed fields: a CardView root holding a
 * description and a label text view. bind requires both text views and then exposes the root
 * twice, once as rootView and once as viewGroupRootDebugBridge. Both fields therefore always point
 * at the same CardView instance. inflate builds the tree, optionally attaches it, and delegates to
 * bind.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoDebugBridgeInfoRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * Always the same object as rootView, because bind fills both from one cast of the root view.
   */
  @NonNull
  public final CardView viewGroupRootDebugBridge;

  public OctoDebugBridgeInfoRowLayoutBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLabel,
      @NonNull CardView viewGroupRootDebugBridge) {
    this.rootView = rootView;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.viewGroupRootDebugBridge = viewGroupRootDebugBridge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDebugBridgeInfoRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDebugBridgeInfoRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached, so the returned view is
    // the row's CardView rather than the parent.
    View root = inflater.inflate(R.layout.octo_debug_bridge_info_row_layout, parent, false);
    // Attaching needs a non-null parent; the single-argument inflate avoids this path by passing
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDebugBridgeInfoRowLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // tv_desc is checked before tv_label, so with both missing the error names tv_desc.
      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_label;
      AppCompatTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // No lookup is needed here: this field is the root itself, and a root that is not a CardView
      // fails on this cast with ClassCastException.
      CardView viewGroupRootDebugBridge = (CardView) rootView;

      return new OctoDebugBridgeInfoRowLayoutBinding((CardView) rootView, tvDesc, tvLabel,
          viewGroupRootDebugBridge);
    }
    // Reached only through a break, when id holds the first text view that was not found, for
    // example R.id.tv_label when only the label is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
