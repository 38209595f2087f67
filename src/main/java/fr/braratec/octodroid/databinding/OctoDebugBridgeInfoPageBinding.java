/*
 * Maps the octo_debug_bridge_info_page layout onto typed fields: an AppCompatImageView and a
 * RecyclerView under a ConstraintLayout root. inflate produces the view tree and bind checks that
 * both children exist before building the immutable binding. A missing child ends in a
 * NullPointerException that names its id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoDebugBridgeInfoPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivInfoIcon;

  @NonNull
  public final RecyclerView rcvInfos;

  public OctoDebugBridgeInfoPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivInfoIcon, @NonNull RecyclerView rcvInfos) {
    this.rootView = rootView;
    this.ivInfoIcon = ivInfoIcon;
    this.rcvInfos = rcvInfos;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDebugBridgeInfoPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDebugBridgeInfoPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here; attaching is done separately below
    // so the returned view is always this layout's root.
    View root = inflater.inflate(R.layout.octo_debug_bridge_info_page, parent, false);
    // Passing true with a null parent fails at addView, so callers that attach must supply the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDebugBridgeInfoPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The icon is checked before the list, so if both are absent the error reports iv_info_icon.
      id = R.id.iv_info_icon;
      AppCompatImageView ivInfoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivInfoIcon == null) {
        break missingId;
      }

      id = R.id.rcv_infos;
      RecyclerView rcvInfos = ViewBindings.findChildViewById(rootView, id);
      if (rcvInfos == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the layout's root is not a ConstraintLayout.
      return new OctoDebugBridgeInfoPageBinding((ConstraintLayout) rootView, ivInfoIcon, rcvInfos);
    }
    // getResourceName turns the stored int id back into a readable name for the error, for example
    // package:id/rcv_infos when only the list is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
