/*
 * Binds the plain manual row layout, which has the same shape as the info row: a CardView root
 * with a logo image and two text views. Callers get an instance through inflate or bind. bind
 * requires all three children, checking logo, then description, then name, and throws a
 * NullPointerException naming the first missing one. A returned binding therefore never has a null
 * field.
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

/**
 * Manual row layout binding
 **/

public final class OctoManualRowLayoutBinding implements ViewBinding  {

  @NonNull
  public final CardView rootView;

  /**
   * Refers to the root itself, not a child; bind passes the same cast view for both fields.
   */
  @NonNull
  public final CardView cardViewManualRowContainer;

  @NonNull
  public final AppCompatImageView ivManualLogo;

  @NonNull
  public final DefaultTextView tvManualDesc;

  @NonNull
  public final DefaultTextView tvManualName;

  public OctoManualRowLayoutBinding(@NonNull CardView rootView,
      @NonNull CardView cardViewManualRowContainer, @NonNull AppCompatImageView ivManualLogo,
      @NonNull DefaultTextView tvManualDesc, @NonNull DefaultTextView tvManualName) {
    this.rootView = rootView;
    this.cardViewManualRowContainer = cardViewManualRowContainer;
    this.ivManualLogo = ivManualLogo;
    this.tvManualDesc = tvManualDesc;
    this.tvManualName = tvManualName;
  }

  @Override

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoManualRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination that needs no
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoManualRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag here is always false, and attaching is handled by the addView call below. With true
    // the inflater would return the parent, so bind would receive the parent instead of the layout
    // root.
    View root = inflater.inflate(R.layout.octo_manual_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoManualRowLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A root of another type fails this cast with ClassCastException before any child lookup.
      CardView cardViewManualRowContainer = (CardView) rootView;

      // The lookup's return type is inferred from the variable, so a child with the right id but a
      // different class fails at assignment with ClassCastException.
      id = R.id.iv_manual_logo;
      AppCompatImageView ivManualLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivManualLogo == null) {
        break missingId;
      }

      id = R.id.tv_manual_desc;
      DefaultTextView tvManualDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvManualDesc == null) {
        break missingId;
      }

      id = R.id.tv_manual_name;
      DefaultTextView tvManualName = ViewBindings.findChildViewById(rootView, id);
      if (tvManualName == null) {
        break missingId;
      }

      return new OctoManualRowLayoutBinding((CardView) rootView, cardViewManualRowContainer,
          ivManualLogo, tvManualDesc, tvManualName);
    }
    // Reached only through a break; id then holds the last id assigned, the one whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
