/*
 * Binds the octo_app_settings_widgets layout to typed fields: inflate expands the resource and
 * passes its root to bind, which resolves four title cards, four title icons, four widget lists
 * and four title texts by id, and takes the root as the settings container. Each view that is
 * found is cast to the concrete class its field declares, so a layout change that swaps a view's
 * class shows up as a ClassCastException in bind. The lookups run in a fixed order, and the first
 * one that finds nothing ends bind with a NullPointerException naming that id, so bind returns a
 * holder only when all sixteen lookups succeed.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoAppSettingsWidgetsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView cvTitleWidgetJobSettings;

  @NonNull
  public final CardView cvTitleWidgetProfilesSettings;

  @NonNull
  public final CardView cvTitleWidgetSnapshotSettings;

  @NonNull
  public final CardView cvTitleWidgetStarterSettings;

  @NonNull
  public final AppCompatImageView ivTitleJob;

  @NonNull
  public final AppCompatImageView ivTitleProfiles;

  @NonNull
  public final AppCompatImageView ivTitleSnapshots;

  @NonNull
  public final AppCompatImageView ivTitleStarter;

  @NonNull
  public final LinearLayout llWidgetsJob;

  @NonNull
  public final LinearLayout llWidgetsProfiles;

  /**
   * Same object as rootView; bind assigns it from the root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout llWidgetsSettingsContainer;

  @NonNull
  public final LinearLayout llWidgetsSnapshot;

  @NonNull
  public final LinearLayout llWidgetsStarter;

  @NonNull
  public final DefaultTextView tvTitleJob;

  @NonNull
  public final DefaultTextView tvTitleProfiles;

  @NonNull
  public final DefaultTextView tvTitleSnapshots;

  @NonNull
  public final DefaultTextView tvTitleStarter;

  public OctoAppSettingsWidgetsBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvTitleWidgetJobSettings, @NonNull CardView cvTitleWidgetProfilesSettings,
      @NonNull CardView cvTitleWidgetSnapshotSettings,
      @NonNull CardView cvTitleWidgetStarterSettings, @NonNull AppCompatImageView ivTitleJob,
      @NonNull AppCompatImageView ivTitleProfiles, @NonNull AppCompatImageView ivTitleSnapshots,
      @NonNull AppCompatImageView ivTitleStarter, @NonNull LinearLayout llWidgetsJob,
      @NonNull LinearLayout llWidgetsProfiles, @NonNull LinearLayout llWidgetsSettingsContainer,
      @NonNull LinearLayout llWidgetsSnapshot, @NonNull LinearLayout llWidgetsStarter,
      @NonNull DefaultTextView tvTitleJob, @NonNull DefaultTextView tvTitleProfiles,
      @NonNull DefaultTextView tvTitleSnapshots, @NonNull DefaultTextView tvTitleStarter) {
    this.rootView = rootView;
    this.cvTitleWidgetJobSettings = cvTitleWidgetJobSettings;
    this.cvTitleWidgetProfilesSettings = cvTitleWidgetProfilesSettings;
    this.cvTitleWidgetSnapshotSettings = cvTitleWidgetSnapshotSettings;
    this.cvTitleWidgetStarterSettings = cvTitleWidgetStarterSettings;
    this.ivTitleJob = ivTitleJob;
    this.ivTitleProfiles = ivTitleProfiles;
    this.ivTitleSnapshots = ivTitleSnapshots;
    this.ivTitleStarter = ivTitleStarter;
    this.llWidgetsJob = llWidgetsJob;
    this.llWidgetsProfiles = llWidgetsProfiles;
    this.llWidgetsSettingsContainer = llWidgetsSettingsContainer;
    this.llWidgetsSnapshot = llWidgetsSnapshot;
    this.llWidgetsStarter = llWidgetsStarter;
    this.tvTitleJob = tvTitleJob;
    this.tvTitleProfiles = tvTitleProfiles;
    this.tvTitleSnapshots = tvTitleSnapshots;
    this.tvTitleStarter = tvTitleStarter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsWidgetsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params, so a caller that adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsWidgetsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when parent is given: parent is used only to build the root's
    // layout params, and the manual addView keeps the root, not the parent, as the view handed to
    // bind. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.octo_app_settings_widgets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoAppSettingsWidgetsBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; each step assigns it before searching, so a break
    // leaves the id that failed available to the error path after the block.
    int id;
    missingId: {
      id = R.id.cv_title_widget_job_settings;
      // Casting a null result is legal in Java, so an absent view still reaches the null check;
      // only a view of another class found at this id throws ClassCastException here.
      CardView cvTitleWidgetJobSettings = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTitleWidgetJobSettings == null) {
        break missingId;
      }

      id = R.id.cv_title_widget_profiles_settings;
      CardView cvTitleWidgetProfilesSettings = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTitleWidgetProfilesSettings == null) {
        break missingId;
      }

      id = R.id.cv_title_widget_snapshot_settings;
      CardView cvTitleWidgetSnapshotSettings = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTitleWidgetSnapshotSettings == null) {
        break missingId;
      }

      id = R.id.cv_title_widget_starter_settings;
      CardView cvTitleWidgetStarterSettings = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvTitleWidgetStarterSettings == null) {
        break missingId;
      }

      id = R.id.iv_title_job;
      AppCompatImageView ivTitleJob = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleJob == null) {
        break missingId;
      }

      id = R.id.iv_title_profiles;
      AppCompatImageView ivTitleProfiles = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleProfiles == null) {
        break missingId;
      }

      id = R.id.iv_title_snapshots;
      AppCompatImageView ivTitleSnapshots = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSnapshots == null) {
        break missingId;
      }

      id = R.id.iv_title_starter;
      AppCompatImageView ivTitleStarter = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTitleStarter == null) {
        break missingId;
      }

      id = R.id.ll_widgets_job;
      LinearLayout llWidgetsJob = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWidgetsJob == null) {
        break missingId;
      }

      id = R.id.ll_widgets_profiles;
      LinearLayout llWidgetsProfiles = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWidgetsProfiles == null) {
        break missingId;
      }

      // Taken from the root between the list lookups, so if rootView is not a LinearLayout this
      // cast throws before the snapshot and starter lists are even searched.
      LinearLayout llWidgetsSettingsContainer = (LinearLayout) rootView;

      id = R.id.ll_widgets_snapshot;
      LinearLayout llWidgetsSnapshot = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWidgetsSnapshot == null) {
        break missingId;
      }

      id = R.id.ll_widgets_starter;
      LinearLayout llWidgetsStarter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llWidgetsStarter == null) {
        break missingId;
      }

      id = R.id.tv_title_job;
      DefaultTextView tvTitleJob = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleJob == null) {
        break missingId;
      }

      id = R.id.tv_title_profiles;
      DefaultTextView tvTitleProfiles = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleProfiles == null) {
        break missingId;
      }

      id = R.id.tv_title_snapshots;
      DefaultTextView tvTitleSnapshots = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSnapshots == null) {
        break missingId;
      }

      id = R.id.tv_title_starter;
      DefaultTextView tvTitleStarter = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleStarter == null) {
        break missingId;
      }

      // Each local is non-null here, because every lookup above breaks out on null; the root is
      // cast again for the rootView field.
      return new OctoAppSettingsWidgetsBinding((LinearLayout) rootView, cvTitleWidgetJobSettings,
          cvTitleWidgetProfilesSettings, cvTitleWidgetSnapshotSettings, cvTitleWidgetStarterSettings,
          ivTitleJob, ivTitleProfiles, ivTitleSnapshots, ivTitleStarter, llWidgetsJob,
          llWidgetsProfiles, llWidgetsSettingsContainer, llWidgetsSnapshot, llWidgetsStarter,
          tvTitleJob, tvTitleProfiles, tvTitleSnapshots, tvTitleStarter);
    }
    // Worked case: with all cards and icons present but ll_widgets_profiles absent, nine lookups
    // pass, id holds R.id.ll_widgets_profiles, and getResourceName supplies its full
    // package:type/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
