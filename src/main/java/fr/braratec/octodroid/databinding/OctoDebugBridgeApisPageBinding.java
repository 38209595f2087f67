/*
 * Maps the octo_debug_bridge_apis_page layout onto typed fields: a ConstraintLayout root holding a
 * SimpleRecyclerView and an AppCompatTextView. Both inflate overloads inflate the layout and pass
 * its root to bind. bind looks up each required child by id and builds the binding only when all
 * of them are found. Otherwise it throws, naming the first id it could not find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;

public final class OctoDebugBridgeApisPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SimpleRecyclerView rcvDebug;

  @NonNull
  public final AppCompatTextView tvMessage;

  public OctoDebugBridgeApisPageBinding(@NonNull ConstraintLayout rootView,
      @NonNull SimpleRecyclerView rcvDebug, @NonNull AppCompatTextView tvMessage) {
    this.rootView = rootView;
    this.rcvDebug = rcvDebug;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoDebugBridgeApisPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoDebugBridgeApisPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so parent only supplies layout params and inflate returns the
    // layout's own root; with true it would return parent, and bind would receive the wrong view.
    View root = inflater.inflate(R.layout.octo_debug_bridge_apis_page, parent, false);
    // A true flag needs a non-null parent; the one-argument overload always passes null with
    // false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoDebugBridgeApisPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in a fixed order, and id is overwritten before each one, so at the break it
      // names exactly the child that was not found.
      id = R.id.rcv_debug;
      SimpleRecyclerView rcvDebug = ViewBindings.findChildViewById(rootView, id);
      if (rcvDebug == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type fails
      // here with ClassCastException instead of the missing-view error.
      return new OctoDebugBridgeApisPageBinding((ConstraintLayout) rootView, rcvDebug, tvMessage);
    }
    // Example: rcv_debug found but tv_message absent leaves id at R.id.tv_message, so the message
    // ends with its full resource name, package:id/tv_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
