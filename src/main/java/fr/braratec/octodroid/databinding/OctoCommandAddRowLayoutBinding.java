/*
 * Binds the octo_command_add_row_layout layout, whose root is a LinearLayout, to typed fields: a
 * CardView, a header view, a BorderImageView icon, an icon_circle view, a ConstraintLayout
 * container and a DefaultTextView. inflate expands the resource and passes the root to bind, which
 * looks up the six children by id in a fixed order and takes the root itself for
 * viewGroupRootCommandRow. The first id with no matching view ends bind with a
 * NullPointerException naming it.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCommandAddRowLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final View header;

  @NonNull
  public final BorderImageView icon;

  @NonNull
  public final View iconCircle;

  @NonNull
  public final ConstraintLayout llCommandContainer;

  @NonNull
  public final DefaultTextView text;

  /**
   * Same object as rootView; bind takes it from the root rather than by id.
   */
  @NonNull
  public final LinearLayout viewGroupRootCommandRow;

  public OctoCommandAddRowLayoutBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull View header, @NonNull BorderImageView icon, @NonNull View iconCircle,
      @NonNull ConstraintLayout llCommandContainer, @NonNull DefaultTextView text,
      @NonNull LinearLayout viewGroupRootCommandRow) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.header = header;
    this.icon = icon;
    this.iconCircle = iconCircle;
    this.llCommandContainer = llCommandContainer;
    this.text = text;
    this.viewGroupRootCommandRow = viewGroupRootCommandRow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCommandAddRowLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCommandAddRowLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root is returned and bound; parent still shapes its layout
    // params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.octo_command_add_row_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCommandAddRowLayoutBinding bind(@NonNull View rootView) {
    // Assigned before every lookup, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.header;
      // Kept as a plain View with no cast, so any view class at this id is accepted; only absence
      // fails.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.icon;
      BorderImageView icon = (BorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_circle;
      View iconCircle = ViewBindings.findChildViewById(rootView, id);
      if (iconCircle == null) {
        break missingId;
      }

      id = R.id.ll_command_container;
      ConstraintLayout llCommandContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (llCommandContainer == null) {
        break missingId;
      }

      id = R.id.text;
      DefaultTextView text = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root doubles as this field, so if rootView is not a LinearLayout the cast throws
      // ClassCastException after all six children were found.
      LinearLayout viewGroupRootCommandRow = (LinearLayout) rootView;

      return new OctoCommandAddRowLayoutBinding((LinearLayout) rootView, cardView, header, icon,
          iconCircle, llCommandContainer, text, viewGroupRootCommandRow);
    }
    // For example, if icon_circle is absent, the card, header and icon lookups pass, id is
    // R.id.icon_circle, and its full resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
