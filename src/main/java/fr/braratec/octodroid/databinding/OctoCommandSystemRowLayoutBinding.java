/*
 * Binds one system command row whose root must be a CardView. The short inflate overload calls the
 * full one, which inflates octo_command_system_row_layout and passes the root to bind. bind finds
 * three required children in order, then casts the root. The first child it cannot find is named
 * in a NullPointerException.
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
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * A view binding class for the layout {@code /res/layout/octo_command_system_row_layout.xml}.
 */
public final class OctoCommandSystemRowLayoutBinding implements ViewBinding
{
    /**
     * The root view returned by getRoot; it comes from the cast in bind.
     */
    public final @NonNull CardView rootCardView;
    public final @NonNull BorderImageView ivSend;
    public final @NonNull DefaultTextView tvInfo;
    public final @NonNull DefaultTextView tvLabel;

    public OctoCommandSystemRowLayoutBinding(@NonNull CardView rootCardView,
        @NonNull BorderImageView ivSend, @NonNull DefaultTextView tvInfo,
        @NonNull DefaultTextView tvLabel) {
      this.rootCardView = rootCardView;
      this.ivSend = ivSend;
      this.tvInfo = tvInfo;
      this.tvLabel = tvLabel;
    }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootCardView;
  }

  @NonNull
  public static OctoCommandSystemRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_send;
      BorderImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.tv_info;
      DefaultTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all three children were found. A root that is not a CardView throws
      // ClassCastException here.
      return new OctoCommandSystemRowLayoutBinding((CardView) rootView, ivSend, tvInfo, tvLabel);
    }
    // Example: with tv_info absent, id is R.id.tv_info and the message ends in ":id/tv_info";
    // tv_label is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OctoCommandSystemRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCommandSystemRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind gets the card root; a true flag with a null parent throws
    // NullPointerException when the root is added.
    View root = inflater.inflate(R.layout.octo_command_system_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
