/*
 * Binds the views of the octo_profile_settings layout to typed fields so callers can reach them
 * directly. The inflate methods build the layout and pass its root to bind. bind resolves each
 * child id, fails on the first missing required view, and hands everything to the constructor.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoProfileSettingsBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BorderImageView btnHelp;

  @NonNull
  public final BorderImageView btnValidate;

  /**
   * The only field that may be null; bind stores it as found without checking it.
   */
  @Nullable
  public final CardView cvTitle;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final LinearLayout llVersionInfos;

  @NonNull
  public final ScrollView svSettingsContent;

  @NonNull
  public final DefaultTextView tvOctoprintProfileName;

  @NonNull
  public final DefaultTextView tvTitleSettings;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final View viewGroupRootProfilesettings;

  public OctoProfileSettingsBinding(@NonNull View rootView, @NonNull BorderImageView btnHelp,
      @NonNull BorderImageView btnValidate, @Nullable CardView cvTitle,
      @NonNull AppCompatImageView ivAppIcon, @NonNull LinearLayout llVersionInfos,
      @NonNull ScrollView svSettingsContent, @NonNull DefaultTextView tvOctoprintProfileName,
      @NonNull DefaultTextView tvTitleSettings, @NonNull View viewGroupRootProfilesettings) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnValidate = btnValidate;
    this.cvTitle = cvTitle;
    this.ivAppIcon = ivAppIcon;
    this.llVersionInfos = llVersionInfos;
    this.svSettingsContent = svSettingsContent;
    this.tvOctoprintProfileName = tvOctoprintProfileName;
    this.tvTitleSettings = tvTitleSettings;
    this.viewGroupRootProfilesettings = viewGroupRootProfilesettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns this layout's root, and parent, if
    // given, only supplies layout params.
    View root = inflater.inflate(R.layout.octo_profile_settings, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoProfileSettingsBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Each required lookup records its id first and breaks out on null, so the exception reports
    // the first missing view in this order; if btn_help and btn_validate exist but iv_app_icon
    // does not, the message names iv_app_icon.
    missingId: {
      id = R.id.btn_help;
      BorderImageView btnHelp = ViewBindings.findChildViewById(rootView, R.id.btn_help);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      BorderImageView btnValidate = ViewBindings.findChildViewById(rootView, R.id.btn_validate);
      if (btnValidate == null) {
        break missingId;
      }

      // Looked up without updating id, so a missing cv_title neither raises the error nor changes
      // which id would be reported.
      CardView cvTitle = ViewBindings.findChildViewById(rootView, R.id.cv_title);
      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, R.id.iv_app_icon);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.ll_version_infos;
      LinearLayout llVersionInfos = ViewBindings.findChildViewById(rootView, R.id.ll_version_infos);
      if (llVersionInfos == null) {
        break missingId;
      }

      id = R.id.sv_settings_content;
      ScrollView svSettingsContent = ViewBindings.findChildViewById(rootView, R.id.sv_settings_content);
      if (svSettingsContent == null) {
        break missingId;
      }

      id = R.id.tv_octoprint_profile_name;
      DefaultTextView tvOctoprintProfileName = ViewBindings.findChildViewById(rootView, R.id.tv_octoprint_profile_name);
      if (tvOctoprintProfileName == null) {
        break missingId;
      }

      id = R.id.tv_title_settings;
      DefaultTextView tvTitleSettings = ViewBindings.findChildViewById(rootView, R.id.tv_title_settings);
      if (tvTitleSettings == null) {
        break missingId;
      }

      // The root is taken directly because the child lookups search only below it.
      View viewGroupRootProfilesettings = rootView;

      return new OctoProfileSettingsBinding(rootView, btnHelp, btnValidate, cvTitle, ivAppIcon,
          llVersionInfos, svSettingsContent, tvOctoprintProfileName, tvTitleSettings,
          viewGroupRootProfilesettings);
    }
    // Only reached via a break, with id holding the id of the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
