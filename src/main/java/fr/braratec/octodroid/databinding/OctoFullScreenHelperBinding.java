/*
 * Turns the full-screen helper layout into a view tree and gives callers typed, final references
 * to its parts. inflate builds the tree and passes it to bind. bind finds four DefaultTextViews
 * and four ConstraintLayout groups by id and passes them, with an optional center guideline, to
 * the constructor. The root must be a ConstraintLayout and is stored as both rootView and
 * rootFullscreenHelper. A missing required view makes bind throw a NullPointerException carrying
 * its resource name. Only the guideline may be absent, and the field is then null.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoFullScreenHelperBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Null when the inflated layout has no guideline_center, since bind does not check it; test it
   * before use.
   */
  @Nullable
  public final Guideline guidelineCenter;

  /**
   * Same object as rootView, filled by casting the root.
   */
  @NonNull
  public final ConstraintLayout rootFullscreenHelper;

  @NonNull
  public final DefaultTextView tvControl;

  @NonNull
  public final DefaultTextView tvFiles;

  @NonNull
  public final DefaultTextView tvPrint;

  @NonNull
  public final DefaultTextView tvTemperature;

  /**
   * One of four required groups; bind fails rather than leaving this or any other group null.
   */
  @NonNull
  public final ConstraintLayout vgControl;

  @NonNull
  public final ConstraintLayout vgFiles;

  @NonNull
  public final ConstraintLayout vgPrint;

  @NonNull
  public final ConstraintLayout vgTemperatures;

  /**
   * Assigns the arguments unchanged; nothing here checks that the non-null ones are really
   * non-null.
   */
  public OctoFullScreenHelperBinding(@NonNull ConstraintLayout rootView,
                                      @Nullable Guideline guidelineCenter,
                                      @NonNull ConstraintLayout rootFullscreenHelper,
                                      @NonNull DefaultTextView tvControl,
                                      @NonNull DefaultTextView tvFiles,
                                      @NonNull DefaultTextView tvPrint,
                                      @NonNull DefaultTextView tvTemperature,
                                      @NonNull ConstraintLayout vgControl,
                                      @NonNull ConstraintLayout vgFiles,
                                      @NonNull ConstraintLayout vgPrint,
                                      @NonNull ConstraintLayout vgTemperatures) {
    this.rootView = rootView;
    this.guidelineCenter = guidelineCenter;
    this.rootFullscreenHelper = rootFullscreenHelper;
    this.tvControl = tvControl;
    this.tvFiles = tvFiles;
    this.tvPrint = tvPrint;
    this.tvTemperature = tvTemperature;
    this.vgControl = vgControl;
    this.vgFiles = vgFiles;
    this.vgPrint = vgPrint;
    this.vgTemperatures = vgTemperatures;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoFullScreenHelperBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no layout parameters from a container at inflate time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoFullScreenHelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout parameters; the root is attached by addView
    // below, which needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.octo_full_screen_helper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoFullScreenHelperBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress, so the exception names the first required view that is
    // missing, in the order tv_control, tv_files, tv_print, tv_temperature, then the four groups.
    int id;
    missingId: {
      // The optional guideline is looked up first and never checked, so its id is replaced before
      // any break can report it.
      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);

      // This cast runs before any required lookup, so a root that is not a ConstraintLayout fails
      // with ClassCastException even when children are also missing.
      ConstraintLayout rootFullscreenHelper = (ConstraintLayout) rootView;

      id = R.id.tv_control;
      DefaultTextView tvControl = ViewBindings.findChildViewById(rootView, id);
      if (tvControl == null) {
        break missingId;
      }

      id = R.id.tv_files;
      DefaultTextView tvFiles = ViewBindings.findChildViewById(rootView, id);
      if (tvFiles == null) {
        break missingId;
      }

      id = R.id.tv_print;
      DefaultTextView tvPrint = ViewBindings.findChildViewById(rootView, id);
      if (tvPrint == null) {
        break missingId;
      }

      id = R.id.tv_temperature;
      DefaultTextView tvTemperature = ViewBindings.findChildViewById(rootView, id);
      if (tvTemperature == null) {
        break missingId;
      }

      id = R.id.vg_control;
      ConstraintLayout vgControl = ViewBindings.findChildViewById(rootView, id);
      if (vgControl == null) {
        break missingId;
      }

      id = R.id.vg_files;
      ConstraintLayout vgFiles = ViewBindings.findChildViewById(rootView, id);
      if (vgFiles == null) {
        break missingId;
      }

      id = R.id.vg_print;
      ConstraintLayout vgPrint = ViewBindings.findChildViewById(rootView, id);
      if (vgPrint == null) {
        break missingId;
      }

      id = R.id.vg_temperatures;
      ConstraintLayout vgTemperatures = ViewBindings.findChildViewById(rootView, id);
      if (vgTemperatures == null) {
        break missingId;
      }

      return new OctoFullScreenHelperBinding((ConstraintLayout) rootView, guidelineCenter,
          rootFullscreenHelper, tvControl, tvFiles, tvPrint, tvTemperature, vgControl, vgFiles,
          vgPrint, vgTemperatures);
    }
    // Converts the id that failed into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
