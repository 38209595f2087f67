/*
 * Binds the views of the octo_profile_settings_connection layout, whose root is a LinearLayout, to
 * typed fields. Inflating hands the root to bind, which checks that the three required children
 * exist and otherwise throws, naming the first one missing.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoProfileSettingsConnectionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivTitleConnection;

  @NonNull
  public final LinearLayout llConnectionSettingsContainer;

  @NonNull
  public final Spinner spinnerSettingConnectionMode;

  @NonNull
  public final DefaultTextView tvTitleGeneral;

  public OctoProfileSettingsConnectionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivTitleConnection,
      @NonNull LinearLayout llConnectionSettingsContainer,
      @NonNull Spinner spinnerSettingConnectionMode, @NonNull DefaultTextView tvTitleGeneral) {
    this.rootView = rootView;
    this.ivTitleConnection = ivTitleConnection;
    this.llConnectionSettingsContainer = llConnectionSettingsContainer;
    this.spinnerSettingConnectionMode = spinnerSettingConnectionMode;
    this.tvTitleGeneral = tvTitleGeneral;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoProfileSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoProfileSettingsConnectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's root; attaching to parent,
    // which must then be non-null, happens next.
    View root = inflater.inflate(R.layout.octo_profile_settings_connection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoProfileSettingsConnectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found
    int id;
    // Lookups run in the order icon, spinner, title text, and each sets id first so that a break
    // reports the view that failed.
    missingId: {
      id = R.id.iv_title_connection;
      AppCompatImageView ivTitleConnection = ViewBindings.findChildViewById(rootView, R.id.iv_title_connection);
      if (ivTitleConnection == null) {
        break missingId;
      }

      // The container is the root itself cast to LinearLayout, so it is the same object as
      // rootView. This step sets no id and cannot break; a root of the wrong type throws
      // ClassCastException instead.
      LinearLayout llConnectionSettingsContainer = (LinearLayout) rootView;

      id = R.id.spinner_setting_connection_mode;
      Spinner spinnerSettingConnectionMode = ViewBindings.findChildViewById(rootView, R.id.spinner_setting_connection_mode);
      if (spinnerSettingConnectionMode == null) {
        break missingId;
      }

      id = R.id.tv_title_general;
      DefaultTextView tvTitleGeneral = ViewBindings.findChildViewById(rootView, R.id.tv_title_general);
      if (tvTitleGeneral == null) {
        break missingId;
      }

      return new OctoProfileSettingsConnectionBinding((LinearLayout) rootView, ivTitleConnection,
          llConnectionSettingsContainer, spinnerSettingConnectionMode, tvTitleGeneral);
    }
    // getResourceName turns id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
