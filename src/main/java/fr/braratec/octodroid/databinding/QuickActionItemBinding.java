/*
 * Wraps the quick_action_item layout, whose root view is itself an AppCompatTextView, so callers
 * get that text view with its exact type instead of a plain View. Both inflate overloads end in
 * bind, which checks for null and casts; no child lookups are needed.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import fr.braratec.octodroid.R;

public final class QuickActionItemBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  public QuickActionItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container until something
    // adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the inflater can build layout params for
    // it, and the branch below does the attaching; a true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.quick_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickActionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view is not an AppCompatTextView, such as the
    // root of a different layout.
    return new QuickActionItemBinding((AppCompatTextView) rootView);
  }
}
