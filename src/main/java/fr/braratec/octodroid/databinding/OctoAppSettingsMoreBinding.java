/*
 * Gives typed access to the views of the octo_app_settings_more layout: a root LinearLayout
 * holding five action buttons, three switches, three backup and restore cards, four section icons
 * with titles, and a separator. The inflate overloads build the view tree from the layout resource
 * and hand its root to bind. bind looks up each required child by id and passes them all to the
 * constructor in one call, and it can also be used on a tree that was inflated elsewhere. The
 * object keeps final references only, so it stays tied to the one tree it was built from and never
 * looks views up again.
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

public final class OctoAppSettingsMoreBinding implements ViewBinding {
  /**
   * Top of the inflated tree, returned by getRoot; when built through bind it is the same object
   * as llMoreSettingsContainer.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultButton btnSettingBackup;

  @NonNull
  public final DefaultButton btnSettingChangePassword;

  @NonNull
  public final DefaultButton btnSettingContact;

  @NonNull
  public final DefaultButton btnSettingHelp;

  @NonNull
  public final DefaultButton btnSettingRestore;

  @NonNull
  public final SwitchCompat cbSettingEnableBetaProgram;

  @NonNull
  public final SwitchCompat cbSettingEnablePasswordLocker;

  @NonNull
  public final SwitchCompat cbSettingEnableRedGreenWeakness;

  @NonNull
  public final CardView cvContainerSettingsBackup;

  @NonNull
  public final CardView cvContainerSettingsCategoryBackupRestore;

  @NonNull
  public final CardView cvContainerSettingsRestore;

  @NonNull
  public final AppCompatImageView ivTitleAccessibility;

  @NonNull
  public final AppCompatImageView ivTitleBackup;

  @NonNull
  public final AppCompatImageView ivTitleSecuritySettings;

  @NonNull
  public final AppCompatImageView ivTitleUiSettings;

  /**
   * Not found by id: bind fills it with the root itself, so anything done to it acts on the whole
   * layout's root.
   */
  @NonNull
  public final LinearLayout llMoreSettingsContainer;

  @NonNull
  public final DefaultTextView tvTitleAccessibility;

  @NonNull
  public final DefaultTextView tvTitleBackup;

  @NonNull
  public final DefaultTextView tvTitleSecuritySettings;

  @NonNull
  public final DefaultTextView tvTitleUiSettings;

  @NonNull
  public final View viewSeparatorBackupRestore;

  /**
   * Stores the given views as they are, with no checks of its own; bind is the path that makes
   * sure each view was found, so a direct caller has to supply views from one tree itself.
   */
  public OctoAppSettingsMoreBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultButton btnSettingBackup, @NonNull DefaultButton btnSettingChangePassword,
      @NonNull DefaultButton btnSettingContact, @NonNull DefaultButton btnSettingHelp,
      @NonNull DefaultButton btnSettingRestore, @NonNull SwitchCompat cbSettingEnableBetaProgram,
      @NonNull SwitchCompat cbSettingEnablePasswordLocker,
      @NonNull SwitchCompat cbSettingEnableRedGreenWeakness,
      @NonNull CardView cvContainerSettingsBackup,
      @NonNull CardView cvContainerSettingsCategoryBackupRestore,
      @NonNull CardView cvContainerSettingsRestore, @NonNull AppCompatImageView ivTitleAccessibility,
      @NonNull AppCompatImageView ivTitleBackup, @NonNull AppCompatImageView ivTitleSecuritySettings,
      @NonNull AppCompatImageView ivTitleUiSettings, @NonNull LinearLayout llMoreSettingsContainer,
      @NonNull DefaultTextView tvTitleAccessibility, @NonNull DefaultTextView tvTitleBackup,
      @NonNull DefaultTextView tvTitleSecuritySettings,
      @NonNull DefaultTextView tvTitleUiSettings, @NonNull View viewSeparatorBackupRestore) {
    this.rootView = rootView;
    this.btnSettingBackup = btnSettingBackup;
    this.btnSettingChangePassword = btnSettingChangePassword;
    this.btnSettingContact = btnSettingContact;
    this.btnSettingHelp = btnSettingHelp;
    this.btnSettingRestore = btnSettingRestore;
    this.cbSettingEnableBetaProgram = cbSettingEnableBetaProgram;
    this.cbSettingEnablePasswordLocker = cbSettingEnablePasswordLocker;
    this.cbSettingEnableRedGreenWeakness = cbSettingEnableRedGreenWeakness;
    this.cvContainerSettingsBackup = cvContainerSettingsBackup;
    this.cvContainerSettingsCategoryBackupRestore = cvContainerSettingsCategoryBackupRestore;
    this.cvContainerSettingsRestore = cvContainerSettingsRestore;
    this.ivTitleAccessibility = ivTitleAccessibility;
    this.ivTitleBackup = ivTitleBackup;
    this.ivTitleSecuritySettings = ivTitleSecuritySettings;
    this.ivTitleUiSettings = ivTitleUiSettings;
    this.llMoreSettingsContainer = llMoreSettingsContainer;
    this.tvTitleAccessibility = tvTitleAccessibility;
    this.tvTitleBackup = tvTitleBackup;
    this.tvTitleSecuritySettings = tvTitleSecuritySettings;
    this.tvTitleUiSettings = tvTitleUiSettings;
    this.viewSeparatorBackupRestore = viewSeparatorBackupRestore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Fulfils ViewBinding, so code that only knows the interface can still reach the root, for
    // example to set it as a screen's content.
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout parameters from, so the layout_
    // attributes on the root element of the resource are not applied at this point.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view below keeps layout parameters built from the parent while
    // bind still receives the inflated root; inflating with attach set to true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.octo_app_settings_more, parent, false);
    // When attachToParent is true the parent must not be null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws on any missing child, so inflate either returns a binding with every view set or
    // throws.
    return bind(root);
  }

  /**
   * Looks the views up in field order and returns once all are found; the first lookup that comes
   * back null ends the search, and only that id is reported.
   */
  @NonNull
  public static OctoAppSettingsMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this labelled block skips the return and falls through to the throw, with id
    // still holding the lookup that failed. For example, if btn_setting_contact is absent, the
    // first two lookups succeed, id is set to R.id.btn_setting_contact, its null check breaks, and
    // the message names that resource.
    missingId: {
      id = R.id.btn_setting_backup;
      DefaultButton btnSettingBackup = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingBackup == null) {
        break missingId;
      }

      id = R.id.btn_setting_change_password;
      DefaultButton btnSettingChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingChangePassword == null) {
        break missingId;
      }

      id = R.id.btn_setting_contact;
      DefaultButton btnSettingContact = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingContact == null) {
        break missingId;
      }

      id = R.id.btn_setting_help;
      DefaultButton btnSettingHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingHelp == null) {
        break missingId;
      }

      id = R.id.btn_setting_restore;
      DefaultButton btnSettingRestore = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingRestore == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_beta_program;
      SwitchCompat cbSettingEnableBetaProgram = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableBetaProgram == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_password_locker;
      SwitchCompat cbSettingEnablePasswordLocker = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnablePasswordLocker == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_red_green_weakness;
      SwitchCompat cbSettingEnableRedGreenWeakness = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableRedGreenWeakness == null) {
        break missingId;
      }

      id = R.id.cv_container_settings_backup;
      CardView cvContainerSettingsBackup = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerSettingsBackup == null) {
        break missingId;
      }

      id = R.id.cv_container_settings_category_backup_restore;
      CardView cvContainerSettingsCategoryBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerSettingsCategoryBackupRestore == null) {
        break missingId;
      }

      id = R.id.cv_container_settings_restore;
      CardView cvContainerSettingsRestore = ViewBindings.findChildViewById(rootView, id);
      if (cvContainerSettingsRestore == null) {
        break missingId;
      }

      id = R.id.iv_title_accessibility;
      AppCompatImageView ivTitleAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleAccessibility == null) {
        break missingId;
      }

      id = R.id.iv_title_backup;
      AppCompatImageView ivTitleBackup = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleBackup == null) {
        break missingId;
      }

      id = R.id.iv_title_security_settings;
      AppCompatImageView ivTitleSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleSecuritySettings == null) {
        break missingId;
      }

      id = R.id.iv_title_ui_settings;
      AppCompatImageView ivTitleUiSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleUiSettings == null) {
        break missingId;
      }

      // The container is the root itself rather than a child, so there is no lookup and id keeps
      // its previous value; the cast throws ClassCastException if bind is given a root that is not
      // a LinearLayout.
      LinearLayout llMoreSettingsContainer = (LinearLayout) rootView;

      id = R.id.tv_title_accessibility;
      DefaultTextView tvTitleAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAccessibility == null) {
        break missingId;
      }

      id = R.id.tv_title_backup;
      DefaultTextView tvTitleBackup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBackup == null) {
        break missingId;
      }

      id = R.id.tv_title_security_settings;
      DefaultTextView tvTitleSecuritySettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleSecuritySettings == null) {
        break missingId;
      }

      id = R.id.tv_title_ui_settings;
      DefaultTextView tvTitleUiSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleUiSettings == null) {
        break missingId;
      }

      id = R.id.view_separator_backup_restore;
      View viewSeparatorBackupRestore = ViewBindings.findChildViewById(rootView, id);
      if (viewSeparatorBackupRestore == null) {
        break missingId;
      }

      // The root is cast again here for the rootView field, so rootView and
      // llMoreSettingsContainer end up as the same object.
      return new OctoAppSettingsMoreBinding((LinearLayout) rootView, btnSettingBackup,
          btnSettingChangePassword, btnSettingContact, btnSettingHelp, btnSettingRestore,
          cbSettingEnableBetaProgram, cbSettingEnablePasswordLocker, cbSettingEnableRedGreenWeakness,
          cvContainerSettingsBackup, cvContainerSettingsCategoryBackupRestore, cvContainerSettingsRestore,
          ivTitleAccessibility, ivTitleBackup, ivTitleSecuritySettings, ivTitleUiSettings,
          llMoreSettingsContainer, tvTitleAccessibility, tvTitleBackup, tvTitleSecuritySettings,
          tvTitleUiSettings, viewSeparatorBackupRestore);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // it throws Resources.NotFoundException if the id is not among the resources.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block; a layout that
    // lacks a required id fails on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
