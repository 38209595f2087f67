/*
 * Binds the spinner_dropdown_icon layout, a LinearLayout root containing an AppCompatImageView
 * icon. The inflate overloads create the views and pass the root to bind. bind looks up the icon
 * by id, throws with its resource name if it is absent, and stores the root twice, as rootView and
 * as llRoot.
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

public final class SpinnerDropdownIconBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Refers to the same LinearLayout object as rootView, taken from one cast of the root.
   */
  @NonNull
  public final LinearLayout llRoot;

  public SpinnerDropdownIconBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout llRoot) {
    this.rootView = rootView;
    this.icon = icon;
    this.llRoot = llRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater attaches nothing; with attachToParent true, the addView below does it and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.spinner_dropdown_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownIconBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // With a single required child, a break here always means the icon was missing and id still
    // equals R.id.icon.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws ClassCastException, but only after the
      // icon lookup succeeds.
      LinearLayout llRoot = (LinearLayout) rootView;

      return new SpinnerDropdownIconBinding((LinearLayout) rootView, icon, llRoot);
    }
    // The message carries the full resource name, for example one ending in ":id/icon".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
