/*
 * Binds the sheet_menu_layout layout: a LinearLayout root holding a SimpleRecyclerView and a
 * DefaultTextView title. inflate creates the tree and passes its root to bind, which resolves the
 * two children by id and fails with the missing id's name if either is absent. vgRoot is not a
 * separate child; bind sets it to the root itself.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class SheetMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final DefaultTextView textTitle;

  /**
   * Refers to the same LinearLayout object as rootView, because bind casts the root for both
   * fields.
   */
  @NonNull
  public final LinearLayout vgRoot;

  public SheetMenuLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleRecyclerView recyclerView, @NonNull DefaultTextView textTitle,
      @NonNull LinearLayout vgRoot) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.textTitle = textTitle;
    this.vgRoot = vgRoot;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SheetMenuLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SheetMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root layout params from that parent; the
    // branch below attaches it only on request and needs a non-null parent to do so.
    View root = inflater.inflate(R.layout.sheet_menu_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SheetMenuLayoutBinding bind(@NonNull View rootView) {
    // When a required child is missing, id holds its resource id.
    int id;
    // The recycler view is checked first, so if both children are absent the message names
    // recycler_view, not text_title.
    missingId: {
      id = R.id.recycler_view;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.text_title;
      DefaultTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No lookup is needed for vgRoot because it is the root itself; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout vgRoot = (LinearLayout) rootView;

      return new SheetMenuLayoutBinding((LinearLayout) rootView, recyclerView, textTitle, vgRoot);
    }
    // Converts the int id kept from the failed lookup into a readable name such as one ending in
    // ":id/text_title" for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
