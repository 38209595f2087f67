/*
 * Binds a menu section title: a ConstraintLayout root holding a label and a separator view. bind
 * demands both, checking the label first, and throws a NullPointerException naming the first
 * missing one. inflate creates the layout and may attach it to a parent before delegating to bind.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoMenuTitleBinding implements ViewBinding  {

  @NonNull
  public final ConstraintLayout rootView;

  @NonNull

  public final ConstraintLayout container;

  @NonNull

  public final DefaultTextView label;

  /**
   * Typed as plain View, so any widget carrying the separator id satisfies the lookup.
   */
  @NonNull

  public final View separator;

  public OctoMenuTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull DefaultTextView label,
      @NonNull View separator) {
    this.rootView = rootView;
    this.container = container;
    this.label = label;
    this.separator = separator;
  }

  @Override

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoMenuTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the title root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoMenuTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the title root. Attachment, when asked for, happens through
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.octo_menu_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoMenuTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.label;
      DefaultTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // A title missing only the separator reports separator, since the label check passed and id
      // was reassigned here.
      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new OctoMenuTitleBinding((ConstraintLayout) rootView, container, label, separator);
    }
    // The resource name puts the readable id of the missing view, such as one ending in
    // id/separator, into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
