/*
 * Binds a small layout whose root is a ConstraintLayout containing one DefaultTextView under
 * tv_tool_value_message. inflate builds the tree and bind resolves that view or throws.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoControlAdjustValueBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextView tvToolValueMessage;

  /**
   * No checks happen here; bind is what ensures both views exist.
   */
  public OctoControlAdjustValueBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextView tvToolValueMessage) {
    this.rootView = rootView;
    this.tvToolValueMessage = tvToolValueMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlAdjustValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attaching, so the root is returned standalone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlAdjustValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_adjust_value, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlAdjustValueBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Recording the id first lets the failure path name this view if the lookup returns null.
      id = R.id.tv_tool_value_message;
      DefaultTextView tvToolValueMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvToolValueMessage == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; another root type throws ClassCastException.
      return new OctoControlAdjustValueBinding((ConstraintLayout) rootView, tvToolValueMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
