/*
 * Binds the spinner_dropdown_flag_text layout: a LinearLayout root with an AppCompatImageView flag
 * and a DefaultTextView whose id is the platform's android.R.id.text1. inflate creates the views
 * and passes the root to bind, which finds the flag first and then the text view, and throws with
 * the first missing id's name. The root field is the root view itself.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class SpinnerDropdownFlagTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView flag;

  /**
   * Refers to the same object as rootView; it is not a separate child view.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * The text view has the platform id android.R.id.text1, not one of the app's own ids.
   */
  @NonNull
  public final DefaultTextView text1;

  public SpinnerDropdownFlagTextBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView flag, @NonNull LinearLayout root,
      @NonNull DefaultTextView text1) {
    this.rootView = rootView;
    this.flag = flag;
    this.root = root;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownFlagTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownFlagTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, gives layout params only; attaching happens below, and a null parent
    // there with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.spinner_dropdown_flag_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownFlagTextBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // id is reassigned before each lookup, so after a break it names the child that was missing;
    // the flag is checked before text1.
    missingId: {
      id = R.id.flag;
      AppCompatImageView flag = ViewBindings.findChildViewById(rootView, id);
      if (flag == null) {
        break missingId;
      }

      // The root is cast between the two lookups, so a root that is not a LinearLayout throws
      // ClassCastException once the flag is found, before text1 is checked.
      LinearLayout root = (LinearLayout) rootView;

      id = android.R.id.text1;
      DefaultTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      return new SpinnerDropdownFlagTextBinding((LinearLayout) rootView, flag, root, text1);
    }
    // Platform ids resolve into the android package, so a missing text1 gives a name like
    // "android:id/text1", while a missing flag gives one ending in ":id/flag".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
