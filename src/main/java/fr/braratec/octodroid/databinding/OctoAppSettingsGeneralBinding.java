/*
 * Binds the general settings layout to typed fields so callers reach its switches, spinners,
 * buttons, titles and icons without searching by id. `inflate` loads the layout and forwards the
 * root to `bind`. `bind` looks up sixteen child views by id, reuses the root as the outer
 * container, and passes all seventeen views plus the root to the constructor, which keeps them in
 * final fields. The root must be a `LinearLayout`. A missing view stops the binding with a
 * `NullPointerException` that names the first id not found, so no half-filled binding is ever
 * returned.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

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
 * Every field is final and assigned once in the constructor, so the binding keeps pointing at the
 * view tree it was created for.
 */
public final class OctoAppSettingsGeneralBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed through `getRoot` for attaching the whole settings block
   * elsewhere.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultButton btnSettingConfigureCurrentServer;

  @NonNull
  public final SwitchCompat cbSettingEnableChangelog;

  @NonNull
  public final SwitchCompat cbSettingEnableNotif;

  @NonNull
  public final SwitchCompat cbSettingEnablePushNotifications;

  @NonNull
  public final SwitchCompat cbSettingEnableUnreadMessages;

  @NonNull
  public final AppCompatImageView ivTitleCommunication;

  @NonNull
  public final AppCompatImageView ivTitleGeneral;

  @NonNull
  public final AppCompatImageView ivTitleServerSettings;

  /**
   * Same object as `rootView`: `bind` fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final LinearLayout llGeneralSettingsContainer;

  /**
   * Holds a `CardView` despite its `ll` prefix, because that is the type the lookup in `bind`
   * assigns to it.
   */
  @NonNull
  public final CardView llPushNotificationsContainer;

  /**
   * Unlike the outer container, this one is a child found by id, so it is a distinct view inside
   * the root.
   */
  @NonNull
  public final LinearLayout llRefreshBackgroundContainer;

  /**
   * The three spinners are only stored here; any adapter or selection handling has to be set up by
   * the code that uses the binding.
   */
  @NonNull
  public final Spinner spinnerSettingRefreshBackground;

  @NonNull
  public final Spinner spinnerSettingRefreshIdle;

  @NonNull
  public final Spinner spinnerSettingRefreshPrinting;

  @NonNull
  public final DefaultTextView tvTitleCommunication;

  @NonNull
  public final DefaultTextView tvTitleGeneral;

  @NonNull
  public final DefaultTextView tvTitleServerSettings;

  public OctoAppSettingsGeneralBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultButton btnSettingConfigureCurrentServer,
      @NonNull SwitchCompat cbSettingEnableChangelog, @NonNull SwitchCompat cbSettingEnableNotif,
      @NonNull SwitchCompat cbSettingEnablePushNotifications,
      @NonNull SwitchCompat cbSettingEnableUnreadMessages,
      @NonNull AppCompatImageView ivTitleCommunication, @NonNull AppCompatImageView ivTitleGeneral,
      @NonNull AppCompatImageView ivTitleServerSettings,
      @NonNull LinearLayout llGeneralSettingsContainer,
      @NonNull CardView llPushNotificationsContainer,
      @NonNull LinearLayout llRefreshBackgroundContainer,
      @NonNull Spinner spinnerSettingRefreshBackground, @NonNull Spinner spinnerSettingRefreshIdle,
      @NonNull Spinner spinnerSettingRefreshPrinting, @NonNull DefaultTextView tvTitleCommunication,
      @NonNull DefaultTextView tvTitleGeneral, @NonNull DefaultTextView tvTitleServerSettings) {
    // Performs no validation; the non-null fields depend on `bind` having already checked every
    // lookup.
    this.rootView = rootView;
    this.btnSettingConfigureCurrentServer = btnSettingConfigureCurrentServer;
    this.cbSettingEnableChangelog = cbSettingEnableChangelog;
    this.cbSettingEnableNotif = cbSettingEnableNotif;
    this.cbSettingEnablePushNotifications = cbSettingEnablePushNotifications;
    this.cbSettingEnableUnreadMessages = cbSettingEnableUnreadMessages;
    this.ivTitleCommunication = ivTitleCommunication;
    this.ivTitleGeneral = ivTitleGeneral;
    this.ivTitleServerSettings = ivTitleServerSettings;
    this.llGeneralSettingsContainer = llGeneralSettingsContainer;
    this.llPushNotificationsContainer = llPushNotificationsContainer;
    this.llRefreshBackgroundContainer = llRefreshBackgroundContainer;
    this.spinnerSettingRefreshBackground = spinnerSettingRefreshBackground;
    this.spinnerSettingRefreshIdle = spinnerSettingRefreshIdle;
    this.spinnerSettingRefreshPrinting = spinnerSettingRefreshPrinting;
    this.tvTitleCommunication = tvTitleCommunication;
    this.tvTitleGeneral = tvTitleGeneral;
    this.tvTitleServerSettings = tvTitleServerSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root is inflated without container layout params and is not
   * attached anywhere.
   */
  @NonNull
  public static OctoAppSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsGeneralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives the root layout params suited to it, while `false` keeps attaching
    // under this method's own control just below.
    View root = inflater.inflate(R.layout.octo_app_settings_general, parent, false);
    // When `attachToParent` is true, `parent` must not be null, because `addView` is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any root holding this layout's views, whether inflated by `inflate` or elsewhere;
   * every lookup searches beneath `rootView`.
   */
  @NonNull
  public static OctoAppSettingsGeneralBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks out of this labeled block past the `return`, leaving `id` set to the
    // failing view; with several views missing, only the first in this order is named.
    missingId: {
      id = R.id.btn_setting_configure_current_server;
      DefaultButton btnSettingConfigureCurrentServer = ViewBindings.findChildViewById(rootView, id);
      if (btnSettingConfigureCurrentServer == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_changelog;
      SwitchCompat cbSettingEnableChangelog = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableChangelog == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_notif;
      SwitchCompat cbSettingEnableNotif = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableNotif == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_push_notifications;
      SwitchCompat cbSettingEnablePushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnablePushNotifications == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_unread_messages;
      SwitchCompat cbSettingEnableUnreadMessages = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableUnreadMessages == null) {
        break missingId;
      }

      id = R.id.iv_title_communication;
      AppCompatImageView ivTitleCommunication = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleCommunication == null) {
        break missingId;
      }

      id = R.id.iv_title_general;
      AppCompatImageView ivTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleGeneral == null) {
        break missingId;
      }

      id = R.id.iv_title_server_settings;
      AppCompatImageView ivTitleServerSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleServerSettings == null) {
        break missingId;
      }

      // Cast instead of looked up, so no id is assigned; a root that is not a `LinearLayout` fails
      // here with `ClassCastException`, not with the missing-view message.
      LinearLayout llGeneralSettingsContainer = (LinearLayout) rootView;

      // The lookup's declared type is `CardView`, so the layout must give this id a view
      // compatible with that type.
      id = R.id.ll_push_notifications_container;
      CardView llPushNotificationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (llPushNotificationsContainer == null) {
        break missingId;
      }

      id = R.id.ll_refresh_background_container;
      LinearLayout llRefreshBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (llRefreshBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.spinner_setting_refresh_background;
      Spinner spinnerSettingRefreshBackground = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingRefreshBackground == null) {
        break missingId;
      }

      id = R.id.spinner_setting_refresh_idle;
      Spinner spinnerSettingRefreshIdle = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingRefreshIdle == null) {
        break missingId;
      }

      id = R.id.spinner_setting_refresh_printing;
      Spinner spinnerSettingRefreshPrinting = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSettingRefreshPrinting == null) {
        break missingId;
      }

      id = R.id.tv_title_communication;
      DefaultTextView tvTitleCommunication = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleCommunication == null) {
        break missingId;
      }

      id = R.id.tv_title_general;
      DefaultTextView tvTitleGeneral = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleGeneral == null) {
        break missingId;
      }

      id = R.id.tv_title_server_settings;
      DefaultTextView tvTitleServerSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleServerSettings == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; several share a type, such as
      // four `SwitchCompat` and three `Spinner` values, so swapping two of them would still
      // compile.
      return new OctoAppSettingsGeneralBinding((LinearLayout) rootView,
          btnSettingConfigureCurrentServer, cbSettingEnableChangelog, cbSettingEnableNotif,
          cbSettingEnablePushNotifications, cbSettingEnableUnreadMessages, ivTitleCommunication,
          ivTitleGeneral, ivTitleServerSettings, llGeneralSettingsContainer,
          llPushNotificationsContainer, llRefreshBackgroundContainer, spinnerSettingRefreshBackground,
          spinnerSettingRefreshIdle, spinnerSettingRefreshPrinting, tvTitleCommunication,
          tvTitleGeneral, tvTitleServerSettings);
    }
    // Resolves the id recorded at the failing lookup to its resource name, in the form
    // package:id/entry, for the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
