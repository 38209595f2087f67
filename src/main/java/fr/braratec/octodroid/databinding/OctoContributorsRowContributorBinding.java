/*
 * Wraps a single contributor row whose root is a CardView holding one DefaultTextView found under
 * tv_name. inflate builds the row and passes it to bind, which resolves that child or throws.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoContributorsRowContributorBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultTextView tvName;

  public OctoContributorsRowContributorBinding(@NonNull CardView rootView,
      @NonNull DefaultTextView tvName) {
    this.rootView = rootView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoContributorsRowContributorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoContributorsRowContributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the parent only provides layout params. If attachToParent is true with
    // a null parent, the call fails at addView.
    View root = inflater.inflate(R.layout.octo_contributors_row_contributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoContributorsRowContributorBinding bind(@NonNull View rootView) {
    int id;
    // id is set before the lookup so the exception below can report which view was missing.
    missingId: {
      id = R.id.tv_name;
      DefaultTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a CardView; otherwise it throws
      // ClassCastException.
      return new OctoContributorsRowContributorBinding((CardView) rootView, tvName);
    }
    // getResourceName returns the qualified package:type/entry form, which gives a readable name
    // in the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
