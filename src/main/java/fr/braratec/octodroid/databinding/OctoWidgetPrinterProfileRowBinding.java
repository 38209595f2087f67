/*
 * Binds the octo_widget_printer_profile_row layout: a FrameLayout root holding a card with an
 * index text, two camera images, a round profile icon and a name text, several of them project
 * view classes. inflate produces the view tree and bind resolves the six children by id in order,
 * then builds the binding. A missing child stops the lookup and raises a NullPointerException
 * naming that id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.CircleImageView;
import fr.braratec.octodroid.ui.view.image.SquareHImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;
import fr.braratec.octodroid.ui.view.text.SquareHTextView;

/**
 * <p>
 * The OctoPrint widget <strong>Printer profile</strong> row binding class.
 * </p>
 */
public final class OctoWidgetPrinterProfileRowBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the root to FrameLayout, so any other root type causes a
   * ClassCastException.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CardView cvItemIndex;

  @NonNull
  public final SquareHImageView ivCamera1;

  @NonNull
  public final SquareHImageView ivCamera2;

  @NonNull
  public final CircleImageView ivProfileIcon;

  @NonNull
  public final SquareHTextView tvItemIndex;

  @NonNull
  public final DefaultTextView tvItemName;

  /**
   * Set by bind to the same FrameLayout as rootView, obtained by a cast with no lookup.
   */
  @NonNull
  public final FrameLayout viewGroupRootProfileRow;

  public OctoWidgetPrinterProfileRowBinding(@NonNull FrameLayout rootView,
      @NonNull CardView cvItemIndex, @NonNull SquareHImageView ivCamera1,
      @NonNull SquareHImageView ivCamera2, @NonNull CircleImageView ivProfileIcon,
      @NonNull SquareHTextView tvItemIndex, @NonNull DefaultTextView tvItemName,
      @NonNull FrameLayout viewGroupRootProfileRow) {
    this.rootView = rootView;
    this.cvItemIndex = cvItemIndex;
    this.ivCamera1 = ivCamera1;
    this.ivCamera2 = ivCamera2;
    this.ivProfileIcon = ivProfileIcon;
    this.tvItemIndex = tvItemIndex;
    this.tvItemName = tvItemName;
    this.viewGroupRootProfileRow = viewGroupRootProfileRow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoWidgetPrinterProfileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent only shapes the layout params during inflation; attaching is done separately through
   * addView, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static OctoWidgetPrinterProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_widget_printer_profile_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Found views must have the declared project types; findChildViewById returns them through a
   * generic type, so a view of another class under one of these ids fails with a
   * ClassCastException at the assignment instead of yielding null.
   */
  @NonNull
  public static OctoWidgetPrinterProfileRowBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Lookups run in the order cv_item_index, iv_camera_1, iv_camera_2, iv_profile_icon,
    // tv_item_index, tv_item_name; the first null breaks to the throw with id left on that entry.
    missingId: {
      id = R.id.cv_item_index;
      CardView cvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (cvItemIndex == null) {
        break missingId;
      }

      id = R.id.iv_camera_1;
      SquareHImageView ivCamera1 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera1 == null) {
        break missingId;
      }

      id = R.id.iv_camera_2;
      SquareHImageView ivCamera2 = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera2 == null) {
        break missingId;
      }

      id = R.id.iv_profile_icon;
      CircleImageView ivProfileIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileIcon == null) {
        break missingId;
      }

      id = R.id.tv_item_index;
      SquareHTextView tvItemIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvItemIndex == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      DefaultTextView tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      // Taken only after all six lookups succeed; being a cast, it does not change id.
      FrameLayout viewGroupRootProfileRow = (FrameLayout) rootView;

      return new OctoWidgetPrinterProfileRowBinding((FrameLayout) rootView, cvItemIndex, ivCamera1,
          ivCamera2, ivProfileIcon, tvItemIndex, tvItemName, viewGroupRootProfileRow);
    }
    // For instance, with both camera images absent, the block exits at iv_camera_1 and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
