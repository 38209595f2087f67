/*
 * Binds the category row layout, a CardView that holds one required text view. inflate builds the
 * tree from R.layout.octo_customize_controls_category_row and passes its root to bind. bind finds
 * tv_message and keeps both views in final fields. It returns only when tv_message was found and
 * otherwise throws, naming that id.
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

public final class OctoCustomizeControlsCategoryRowBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final DefaultTextView tvMessage;

  public OctoCustomizeControlsCategoryRowBinding(@NonNull CardView root,
      @NonNull DefaultTextView tvMessage) {
    this.root = root;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static OctoCustomizeControlsCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCustomizeControlsCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. The row is added below, so bind gets the row's own
    // CardView and not parent.
    View root = inflater.inflate(R.layout.octo_customize_controls_category_row, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCustomizeControlsCategoryRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // There is only one lookup, so a break here always reports R.id.tv_message.
    missingId: {
      id = R.id.tv_message;
      DefaultTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The row's root must be a CardView, or this cast throws ClassCastException.
      return new OctoCustomizeControlsCategoryRowBinding((CardView) rootView, tvMessage);
    }
    // getResourceName gives the readable id name used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
