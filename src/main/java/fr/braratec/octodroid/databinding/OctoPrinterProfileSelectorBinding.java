/*
 * Inflates or wraps the smaller profile selector layout and exposes its go-to-profiles card, edit
 * icon, edit label and list as typed final fields. Both inflate overloads end in bind. bind
 * resolves the four children by id and only then calls the constructor, so a returned instance
 * never holds a null field. The root must be a ConstraintLayout and is stored as both rootView and
 * viewGroupRootProfileSelector.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPrinterProfileSelectorBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView buttonGoToProfiles;

  @NonNull
  public final AppCompatImageView ivEditProfiles;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final DefaultTextView tvEditProfiles;

  @NonNull
  public final ConstraintLayout viewGroupRootProfileSelector;

  /**
   * Stores the references without checks; bind passes the same root as the first and last
   * arguments.
   */
  public OctoPrinterProfileSelectorBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView buttonGoToProfiles, @NonNull AppCompatImageView ivEditProfiles,
      @NonNull SimpleRecyclerView recyclerView, @NonNull DefaultTextView tvEditProfiles,
      @NonNull ConstraintLayout viewGroupRootProfileSelector) {
    this.rootView = rootView;
    this.buttonGoToProfiles = buttonGoToProfiles;
    this.ivEditProfiles = ivEditProfiles;
    this.recyclerView = recyclerView;
    this.tvEditProfiles = tvEditProfiles;
    this.viewGroupRootProfileSelector = viewGroupRootProfileSelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPrinterProfileSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // The null parent leaves the root's layout_* attributes from the XML unapplied on the returned
    // view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPrinterProfileSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root; attaching is done next and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_printer_profile_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPrinterProfileSelectorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then names it in the exception.
    int id;
    // Checks run as button_go_to_profiles, iv_edit_profiles, recyclerView and tv_edit_profiles.
    // The first one absent is the one named in the message.
    missingId: {
      id = R.id.button_go_to_profiles;
      CardView buttonGoToProfiles = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoToProfiles == null) {
        break missingId;
      }

      id = R.id.iv_edit_profiles;
      AppCompatImageView ivEditProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivEditProfiles == null) {
        break missingId;
      }

      // The same R.id.recyclerView is used by the activity layout's binding, but each bind
      // searches only below its own root, so the two bindings resolve separate lists.
      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_edit_profiles;
      DefaultTextView tvEditProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvEditProfiles == null) {
        break missingId;
      }

      // The cast comes after all four lookups, so a missing child is reported before a root that
      // is not a ConstraintLayout causes ClassCastException.
      ConstraintLayout viewGroupRootProfileSelector = (ConstraintLayout) rootView;

      return new OctoPrinterProfileSelectorBinding((ConstraintLayout) rootView, buttonGoToProfiles,
          ivEditProfiles, recyclerView, tvEditProfiles, viewGroupRootProfileSelector);
    }
    // getResourceName supplies the full resource name of the first id not found, and that name
    // goes into the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
