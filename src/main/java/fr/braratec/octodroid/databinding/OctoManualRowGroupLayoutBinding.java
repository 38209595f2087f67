/*
 * Wraps an inflated row-group layout so callers can reach its views through typed fields instead
 * of repeated lookups. Both inflate overloads funnel into bind, which checks that the required
 * name text view exists and then builds the binding. A missing child aborts with a
 * NullPointerException naming that view's resource.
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

/**
 * Manual row group layout binding
 **/

public final class OctoManualRowGroupLayoutBinding implements ViewBinding  {

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, since bind casts the root to ConstraintLayout once and
   * passes it for both fields.
   */
  @NonNull

  public final ConstraintLayout cardViewManualRowContainer;

  @NonNull

  public final DefaultTextView ivManualGroupName;

  public OctoManualRowGroupLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardViewManualRowContainer,
      @NonNull DefaultTextView ivManualGroupName) {
    this.rootView = rootView;
    this.cardViewManualRowContainer = cardViewManualRowContainer;
    this.ivManualGroupName = ivManualGroupName;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoManualRowGroupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoManualRowGroupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout parameters. The view
    // is added by hand below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.octo_manual_row_group_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoManualRowGroupLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets every failed lookup jump to one shared error path, with id still
    // holding the view that was not found.
    missingId: {
      // The cast throws ClassCastException if the passed root is not a ConstraintLayout.
      ConstraintLayout cardViewManualRowContainer = (ConstraintLayout) rootView;

      id = R.id.iv_manual_group_name;
      DefaultTextView ivManualGroupName = ViewBindings.findChildViewById(rootView, id);
      if (ivManualGroupName == null) {
        break missingId;
      }

      return new OctoManualRowGroupLayoutBinding((ConstraintLayout) rootView,
          cardViewManualRowContainer, ivManualGroupName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
