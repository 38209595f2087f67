/*
 * Binds the debug bridge row layout, a CardView with a send button, an icon and two text views.
 * inflate builds R.layout.octo_debug_bridge_api_row_layout and passes its root to bind. bind finds
 * the four children by id and stores them in final fields. The root is kept twice, in root and in
 * viewGroupRootDebugBridge, both pointing at one object. If a child is absent, bind throws and
 * names the first one missing.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;

public final class OctoDebugBridgeApiRowLayoutBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final BorderImageView btnSend;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvLabel;

  /**
   * This field refers to the same CardView as root, since bind sets both from rootView.
   */
  @NonNull
  public final CardView viewGroupRootDebugBridge;

  public OctoDebugBridgeApiRowLayoutBinding(@NonNull CardView root,
      @NonNull BorderImageView btnSend, @NonNull AppCompatImageView ivIcon,
      @NonNull AppCompatTextView tvDesc, @NonNull AppCompatTextView tvLabel,
      @NonNull CardView viewGroupRootDebugBridge) {
    this.root = root;
    this.btnSend = btnSend;
    this.ivIcon = ivIcon;
    this.tvDesc = tvDesc;
    this.tvLabel = tvLabel;
    this.viewGroupRootDebugBridge = viewGroupRootDebugBridge;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static OctoDebugBridgeApiRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDebugBridgeApiRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching applies parent's layout params but still gives
    // bind the row's own root.
    View root = inflater.inflate(R.layout.octo_debug_bridge_api_row_layout, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDebugBridgeApiRowLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order btn_send, iv_icon, tv_desc, tv_label. For example, if tv_desc is
    // absent, id is left at R.id.tv_desc and tv_label is never looked up.
    missingId: {
      id = R.id.btn_send;
      BorderImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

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

      // This field needs no lookup because it is the root itself. If the row's root is not a
      // CardView, the cast throws ClassCastException.
      CardView viewGroupRootDebugBridge = (CardView) rootView;

      return new OctoDebugBridgeApiRowLayoutBinding((CardView) rootView, btnSend, ivIcon, tvDesc,
          tvLabel, viewGroupRootDebugBridge);
    }
    // getResourceName turns the id of the first missing child into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
