/*
 * Binds the contributor header card and exposes its four buttons, an icon and two text views as
 * fields. inflate creates the card from its layout without attaching it first, then delegates to
 * bind. bind looks up all seven children by id in a fixed order and builds the object only if
 * every one is found. Callers then read the fields directly, and getRoot returns the card itself.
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
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoContributorsRowHeaderBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final DefaultButton btn1;

  @NonNull
  public final DefaultButton btn2;

  @NonNull
  public final DefaultButton btn3;

  @NonNull
  public final DefaultButton btn4;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final DefaultTextView tvMessage;

  @NonNull
  public final DefaultTextView tvTitle;

  /**
   * Stores the given views as they are; only bind guarantees that none of them is null.
   */
  public OctoContributorsRowHeaderBinding(@NonNull CardView rootView, @NonNull DefaultButton btn1,
      @NonNull DefaultButton btn2, @NonNull DefaultButton btn3, @NonNull DefaultButton btn4,
      @NonNull AppCompatImageView ivIcon, @NonNull DefaultTextView tvMessage,
      @NonNull DefaultTextView tvTitle) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.ivIcon = ivIcon;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoContributorsRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the card without a container, so it has no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoContributorsRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false for attaching lets the inflater build layout params against the
    // parent, while the addView below stays the only attach step.
    View root = inflater.inflate(R.layout.octo_contributors_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoContributorsRowHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block exits at the first missing child, in the order btn_1, btn_2, btn_3, btn_4,
    // iv_icon, tv_message, tv_title. Because id is updated before each lookup, it then names that
    // child. For example, with btn_3 absent, the error reports btn_3 and the icon and text views
    // are never searched.
    missingId: {
      id = R.id.btn_1;
      DefaultButton btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      DefaultButton btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      DefaultButton btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      DefaultButton btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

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

      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OctoContributorsRowHeaderBinding((CardView) rootView, btn1, btn2, btn3, btn4,
          ivIcon, tvMessage, tvTitle);
    }
    // Reached only through a break. It throws a NullPointerException carrying the resource name of
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
