/*
 * Binds one row of the file details to typed fields: an icon, a label, a value and a
 * ConcurrentProgressBar, all required, under a ConstraintLayout root. inflate builds the row from
 * R.layout.octo_file_detail_row and passes its root to bind. bind resolves the four children by
 * id, or throws naming the first absent one.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.progress.ConcurrentProgressBar;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFileDetailRowBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConcurrentProgressBar cpbSuccessFailure;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final DefaultTextView tvLabel;

  @NonNull
  public final DefaultTextView tvValue;

  /**
   * Only stores the views; bind is where the lookups and null checks happen.
   */
  public OctoFileDetailRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConcurrentProgressBar cpbSuccessFailure, @NonNull AppCompatImageView ivIcon,
      @NonNull DefaultTextView tvLabel, @NonNull DefaultTextView tvValue) {
    this.rootView = rootView;
    this.cpbSuccessFailure = cpbSuccessFailure;
    this.ivIcon = ivIcon;
    this.tvLabel = tvLabel;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFileDetailRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFileDetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the row's own root, which bind casts to
    // ConstraintLayout; attaching, when asked, is done by the addView below.
    View root = inflater.inflate(R.layout.octo_file_detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFileDetailRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      // cpb_success_failure is checked first, so a row layout lacking both it and tv_value reports
      // cpb_success_failure.
      id = R.id.cpb_success_failure;
      ConcurrentProgressBar cpbSuccessFailure = ViewBindings.findChildViewById(rootView, id);
      if (cpbSuccessFailure == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      DefaultTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // The cast happens after all four lookups; a root of another type throws ClassCastException
      // rather than the missing-view error.
      return new OctoFileDetailRowBinding((ConstraintLayout) rootView, cpbSuccessFailure, ivIcon,
          tvLabel, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
