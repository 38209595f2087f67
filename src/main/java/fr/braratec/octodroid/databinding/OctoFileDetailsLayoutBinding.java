/*
 * Binds the file details panel to typed fields: an image view with a ContentLoadingProgressBar,
 * two text views, a SimpleRecyclerView, a FrameLayout, a nested ConstraintLayout and an optional
 * Guideline. inflate creates the tree from R.layout.octo_file_details_layout and hands the root to
 * bind, which resolves each child by id. Every child except guidelineCenter must be present, or
 * bind throws. The guideline may be null, and rootView and vgFileDetailsRootContainer refer to the
 * same cast root.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFileDetailsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flDetailsContainer;

  /**
   * Nullable because bind stores whatever the lookup returns without a check; callers must handle
   * null before using it.
   */
  @Nullable
  public final Guideline guidelineCenter;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final ContentLoadingProgressBar pbThumbnailLoading;

  @NonNull
  public final SimpleRecyclerView selectedDetailsRecycler;

  @NonNull
  public final DefaultTextView tvFileNew;

  @NonNull
  public final DefaultTextView tvSelectedFileName;

  @NonNull
  public final ConstraintLayout vgActionButtons;

  /**
   * Same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout vgFileDetailsRootContainer;

  public OctoFileDetailsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flDetailsContainer, @Nullable Guideline guidelineCenter,
      @NonNull AppCompatImageView ivThumbnail,
      @NonNull ContentLoadingProgressBar pbThumbnailLoading,
      @NonNull SimpleRecyclerView selectedDetailsRecycler, @NonNull DefaultTextView tvFileNew,
      @NonNull DefaultTextView tvSelectedFileName, @NonNull ConstraintLayout vgActionButtons,
      @NonNull ConstraintLayout vgFileDetailsRootContainer) {
    this.rootView = rootView;
    this.flDetailsContainer = flDetailsContainer;
    this.guidelineCenter = guidelineCenter;
    this.ivThumbnail = ivThumbnail;
    this.pbThumbnailLoading = pbThumbnailLoading;
    this.selectedDetailsRecycler = selectedDetailsRecycler;
    this.tvFileNew = tvFileNew;
    this.tvSelectedFileName = tvSelectedFileName;
    this.vgActionButtons = vgActionButtons;
    this.vgFileDetailsRootContainer = vgFileDetailsRootContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFileDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFileDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the layout's own root as the return value so bind can cast
    // it; the addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.octo_file_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFileDetailsLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.fl_details_container;
      FrameLayout flDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDetailsContainer == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      // No null check and no break: an absent guideline leaves this null and binding continues. id
      // is overwritten at the next step, so the guideline's id never ends up in the error message.
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.pb_thumbnail_loading;
      ContentLoadingProgressBar pbThumbnailLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbThumbnailLoading == null) {
        break missingId;
      }

      id = R.id.selectedDetailsRecycler;
      SimpleRecyclerView selectedDetailsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (selectedDetailsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_file_new;
      DefaultTextView tvFileNew = ViewBindings.findChildViewById(rootView, id);
      if (tvFileNew == null) {
        break missingId;
      }

      id = R.id.tv_selected_file_name;
      DefaultTextView tvSelectedFileName = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedFileName == null) {
        break missingId;
      }

      id = R.id.vg_action_buttons;
      // Found by lookup as a nested child, unlike the two root-level ConstraintLayout fields,
      // which both take the root itself.
      ConstraintLayout vgActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (vgActionButtons == null) {
        break missingId;
      }

      ConstraintLayout vgFileDetailsRootContainer = (ConstraintLayout) rootView;

      // The same cast root fills both rootView and vgFileDetailsRootContainer; a root of another
      // type throws ClassCastException only after all lookups pass.
      return new OctoFileDetailsLayoutBinding((ConstraintLayout) rootView, flDetailsContainer,
          guidelineCenter, ivThumbnail, pbThumbnailLoading, selectedDetailsRecycler, tvFileNew,
          tvSelectedFileName, vgActionButtons, vgFileDetailsRootContainer);
    }
    // For example, with guideline_center and iv_thumbnail both absent, the guideline is left null
    // and id then becomes R.id.iv_thumbnail. That check fails, so the message ends with a resource
    // name of the form package:id/iv_thumbnail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
