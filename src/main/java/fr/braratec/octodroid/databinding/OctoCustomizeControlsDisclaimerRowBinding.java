/*
 * Binds the disclaimer row layout, a CardView that holds an icon and a message. inflate builds
 * R.layout.octo_customize_controls_disclaimer_row and hands its root to bind. bind checks iv_icon
 * and then tv_message, and stores both with the root in final fields. If either view is absent,
 * bind throws and names the first one missing.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCustomizeControlsDisclaimerRowBinding implements ViewBinding {
  @NonNull
  public final CardView root;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final DefaultTextView tvMessage;

  public OctoCustomizeControlsDisclaimerRowBinding(@NonNull CardView root,
      @NonNull AppCompatImageView ivIcon, @NonNull DefaultTextView tvMessage) {
    this.root = root;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }

  @NonNull
  public static OctoCustomizeControlsDisclaimerRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCustomizeControlsDisclaimerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, if any, only supplies layout params here. Attaching happens below so that bind
    // receives the row and not parent.
    View root = inflater.inflate(R.layout.octo_customize_controls_disclaimer_row, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCustomizeControlsDisclaimerRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // iv_icon is checked before tv_message. If both are absent, id stops at R.id.iv_icon, so only
    // iv_icon is reported.
    missingId: {
      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_message;
      DefaultTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // The row's root must be a CardView, or this cast throws ClassCastException.
      return new OctoCustomizeControlsDisclaimerRowBinding((CardView) rootView, ivIcon, tvMessage);
    }
    // getResourceName produces the readable name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
