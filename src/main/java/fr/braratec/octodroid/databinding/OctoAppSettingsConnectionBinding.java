/*
 * Binds the connection settings layout to typed fields so callers reach its views without
 * searching by id themselves. `inflate` loads the layout and passes the inflated root to `bind`.
 * `bind` looks up nine child views by id, reuses the root as the container field, and hands all of
 * them to the constructor, which stores them in final fields. The root must be a `LinearLayout`.
 * If any looked-up view is absent, the call fails with a `NullPointerException` naming the first
 * id that was not found.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Immutable holder: every field is final and set once by the constructor, so a binding always
 * reflects the view tree it was built from.
 */
public final class OctoAppSettingsConnectionBinding implements ViewBinding {
  /**
   * The inflated layout root, returned by `getRoot` for callers that need to add the whole screen
   * to a parent.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultButton btnSettingImproveConnection;

  @NonNull
  public final SwitchCompat cbSettingEnableAskProfile;

  @NonNull
  public final CardView cvEnableAskProfileContainer;

  @NonNull
  public final CardView cvImproveConnection;

  @NonNull
  public final CardView cvTitleMultipleProfilesContainer;

  @NonNull
  public final AppCompatImageView ivTitleConnection;

  @NonNull
  public final AppCompatImageView ivTitleMultipleProfiles;

  /**
   * Holds the very same object as `rootView`, because `bind` casts the root instead of looking
   * this view up.
   */
  @NonNull
  public final LinearLayout llConnectionSettingsContainer;

  @NonNull
  public final DefaultTextView tvTitleGeneral;

  @NonNull
  public final DefaultTextView tvTitleMultipleProfiles;

  public OctoAppSettingsConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultButton btnSettingImproveConnection,
      @NonNull SwitchCompat cbSettingEnableAskProfile,
      @NonNull CardView cvEnableAskProfileContainer, @NonNull CardView cvImproveConnection,
      @NonNull CardView cvTitleMultipleProfilesContainer,
      @NonNull AppCompatImageView ivTitleConnection,
      @NonNull AppCompatImageView ivTitleMultipleProfiles,
      @NonNull LinearLayout llConnectionSettingsContainer, @NonNull DefaultTextView tvTitleGeneral,
      @NonNull DefaultTextView tvTitleMultipleProfiles) {
    // No checks here; the `@NonNull` guarantees rest on `bind`, which rejects a missing view
    // before calling this.
    this.rootView = rootView;
    this.btnSettingImproveConnection = btnSettingImproveConnection;
    this.cbSettingEnableAskProfile = cbSettingEnableAskProfile;
    this.cvEnableAskProfileContainer = cvEnableAskProfileContainer;
    this.cvImproveConnection = cvImproveConnection;
    this.cvTitleMultipleProfilesContainer = cvTitleMultipleProfilesContainer;
    this.ivTitleConnection = ivTitleConnection;
    this.ivTitleMultipleProfiles = ivTitleMultipleProfiles;
    this.llConnectionSettingsContainer = llConnectionSettingsContainer;
    this.tvTitleGeneral = tvTitleGeneral;
    this.tvTitleMultipleProfiles = tvTitleMultipleProfiles;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and stays
   * detached.
   */
  @NonNull
  public static OctoAppSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout params are built for it, but `false` defers
    // attaching so the root can be added below only on request.
    View root = inflater.inflate(R.layout.octo_app_settings_connection, parent, false);
    // A true `attachToParent` requires a non-null `parent`, since `addView` is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on a root inflated elsewhere as well as on one from `inflate`; the lookups search
   * beneath `rootView`.
   */
  @NonNull
  public static OctoAppSettingsConnectionBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // A `break` on any null lookup skips straight past the `return` to the exception, carrying the
    // id of the first view not found; lookup order decides which id is reported when several are
    // missing.
    missingId: {
      id = R.id.btn_setting_improve_connection;
      DefaultButton btnSettingImproveConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingImproveConnection == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_ask_profile;
      SwitchCompat cbSettingEnableAskProfile = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableAskProfile == null) {
        break missingId;
      }

      id = R.id.cv_enable_ask_profile_container;
      CardView cvEnableAskProfileContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvEnableAskProfileContainer == null) {
        break missingId;
      }

      id = R.id.cv_improve_connection;
      CardView cvImproveConnection = ViewBindings.findChildViewById(rootView, id);
      if (cvImproveConnection == null) {
        break missingId;
      }

      id = R.id.cv_title_multiple_profiles_container;
      CardView cvTitleMultipleProfilesContainer = ViewBindings.findChildViewById(rootView, id);
      if (cvTitleMultipleProfilesContainer == null) {
        break missingId;
      }

      id = R.id.iv_title_connection;
      AppCompatImageView ivTitleConnection = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleConnection == null) {
        break missingId;
      }

      id = R.id.iv_title_multiple_profiles;
      AppCompatImageView ivTitleMultipleProfiles = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleMultipleProfiles == null) {
        break missingId;
      }

      // This cast throws `ClassCastException` rather than the missing-view error if the root is
      // not a `LinearLayout`; no id is assigned because nothing is looked up.
      LinearLayout llConnectionSettingsContainer = (LinearLayout) rootView;

      id = R.id.tv_title_general;
      DefaultTextView tvTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGeneral == null) {
        break missingId;
      }

      id = R.id.tv_title_multiple_profiles;
      DefaultTextView tvTitleMultipleProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMultipleProfiles == null) {
        break missingId;
      }

      return new OctoAppSettingsConnectionBinding((LinearLayout) rootView,
          btnSettingImproveConnection, cbSettingEnableAskProfile, cvEnableAskProfileContainer,
          cvImproveConnection, cvTitleMultipleProfilesContainer, ivTitleConnection,
          ivTitleMultipleProfiles, llConnectionSettingsContainer, tvTitleGeneral,
          tvTitleMultipleProfiles);
    }
    // Turns the numeric id into its full resource name, in the form package:id/entry, so the
    // message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
