/*
 * Turns the slicer screen's layout into typed view fields. inflate builds the view tree from the
 * layout resource and passes its root to bind. bind looks up each required child by id and hands
 * those views, with the root, to the constructor. The fields are final and set once, so a binding
 * holds exactly the views found at bind time. If a required child is missing, bind throws with the
 * resource name of the first missing id instead of returning a partial binding.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultEditText;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoSlicerLayoutBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot; bind casts the same view for
   * viewGroupRootSlicer, so the two fields always refer to one LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BorderImageView buttonCancelSlice;

  @NonNull
  public final BorderImageView buttonSlicerEditProfile;

  @NonNull
  public final BorderImageView buttonStartSlice;

  @NonNull
  public final DefaultEditText etSlicerOutFilename;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final AppCompatImageView ivTitleSlicer;

  @NonNull
  public final Spinner spinnerSlicerAfterSlicing;

  @NonNull
  public final Spinner spinnerSlicerEngine;

  @NonNull
  public final Spinner spinnerSlicerPrinter;

  @NonNull
  public final Spinner spinnerSlicerProfile;

  @NonNull
  public final ScrollView svSettingsContent;

  @NonNull
  public final DefaultTextView tvLabel;

  @NonNull
  public final DefaultTextView tvTitleSlicer;

  /**
   * Not a child lookup: bind fills this from the root view itself, so it is always identical to
   * rootView.
   */
  @NonNull
  public final LinearLayout viewGroupRootSlicer;

  /**
   * Stores the given views as they are, with no lookups or checks; bind is the path that takes
   * every argument from the same view tree.
   */
  public OctoSlicerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BorderImageView buttonCancelSlice,
      @NonNull BorderImageView buttonSlicerEditProfile,
      @NonNull BorderImageView buttonStartSlice, @NonNull DefaultEditText etSlicerOutFilename,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull AppCompatImageView ivTitleSlicer,
      @NonNull Spinner spinnerSlicerAfterSlicing, @NonNull Spinner spinnerSlicerEngine,
      @NonNull Spinner spinnerSlicerPrinter, @NonNull Spinner spinnerSlicerProfile,
      @NonNull ScrollView svSettingsContent, @NonNull DefaultTextView tvLabel,
      @NonNull DefaultTextView tvTitleSlicer, @NonNull LinearLayout viewGroupRootSlicer) {
    this.rootView = rootView;
    this.buttonCancelSlice = buttonCancelSlice;
    this.buttonSlicerEditProfile = buttonSlicerEditProfile;
    this.buttonStartSlice = buttonStartSlice;
    this.etSlicerOutFilename = etSlicerOutFilename;
    this.ivFeatureIcon = ivFeatureIcon;
    this.ivTitleSlicer = ivTitleSlicer;
    this.spinnerSlicerAfterSlicing = spinnerSlicerAfterSlicing;
    this.spinnerSlicerEngine = spinnerSlicerEngine;
    this.spinnerSlicerPrinter = spinnerSlicerPrinter;
    this.spinnerSlicerProfile = spinnerSlicerProfile;
    this.svSettingsContent = svSettingsContent;
    this.tvLabel = tvLabel;
    this.tvTitleSlicer = tvTitleSlicer;
    this.viewGroupRootSlicer = viewGroupRootSlicer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoSlicerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes have nothing to resolve against and
    // are ignored; use the three-argument form to keep them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoSlicerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the root's layout params be built for that container, while attachToRoot
    // stays false so the view is added at most once, by the branch below.
    View root = inflater.inflate(R.layout.octo_slicer_layout, parent, false);
    // attachToParent may only be true with a non-null parent, because addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoSlicerLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name below.
    int id;
    // A successful lookup falls through to the next one and finally to the return; any break skips
    // the return and reaches the throw with id still naming the failed lookup. Example: if
    // button_start_slice is absent, the first two lookups succeed, id is set to
    // button_start_slice, and that name appears in the message.
    missingId: {
      id = R.id.button_cancel_slice;
      BorderImageView buttonCancelSlice = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancelSlice == null) {
        break missingId;
      }

      id = R.id.button_slicer_edit_profile;
      BorderImageView buttonSlicerEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonSlicerEditProfile == null) {
        break missingId;
      }

      id = R.id.button_start_slice;
      BorderImageView buttonStartSlice = ViewBindings.findChildViewById(rootView, id);
      if (buttonStartSlice == null) {
        break missingId;
      }

      id = R.id.et_slicer_out_filename;
      DefaultEditText etSlicerOutFilename = ViewBindings.findChildViewById(rootView, id);
      if (etSlicerOutFilename == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_title_slicer;
      AppCompatImageView ivTitleSlicer = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSlicer == null) {
        break missingId;
      }

      id = R.id.spinner_slicer_after_slicing;
      Spinner spinnerSlicerAfterSlicing = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSlicerAfterSlicing == null) {
        break missingId;
      }

      id = R.id.spinner_slicer_engine;
      Spinner spinnerSlicerEngine = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSlicerEngine == null) {
        break missingId;
      }

      id = R.id.spinner_slicer_printer;
      Spinner spinnerSlicerPrinter = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSlicerPrinter == null) {
        break missingId;
      }

      id = R.id.spinner_slicer_profile;
      Spinner spinnerSlicerProfile = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSlicerProfile == null) {
        break missingId;
      }

      id = R.id.sv_settings_content;
      ScrollView svSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (svSettingsContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tv_title_slicer;
      DefaultTextView tvTitleSlicer = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSlicer == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a LinearLayout throws
      // ClassCastException here rather than the missing-view error.
      LinearLayout viewGroupRootSlicer = (LinearLayout) rootView;

      return new OctoSlicerLayoutBinding((LinearLayout) rootView, buttonCancelSlice,
          buttonSlicerEditProfile, buttonStartSlice, etSlicerOutFilename, ivFeatureIcon,
          ivTitleSlicer, spinnerSlicerAfterSlicing, spinnerSlicerEngine, spinnerSlicerPrinter,
          spinnerSlicerProfile, svSettingsContent, tvLabel, tvTitleSlicer, viewGroupRootSlicer);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
