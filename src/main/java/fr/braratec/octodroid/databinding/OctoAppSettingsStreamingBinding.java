/*
 * Gives typed access to the views of the octo_app_settings_streaming layout: four switches, a
 * RelativeLayout, an icon and a title text, all under a root LinearLayout. inflate builds the tree
 * and calls bind, which looks up the seven children by id and only then calls the constructor, so
 * a binding it returns holds no null view.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoAppSettingsStreamingBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat cbSettingEnableAutostartOverlay;

  @NonNull
  public final SwitchCompat cbSettingEnableAxisControlDisplay;

  @NonNull
  public final SwitchCompat cbSettingEnableOverlay;

  @NonNull
  public final SwitchCompat cbSettingEnablePrinterInfoDisplay;

  @NonNull
  public final AppCompatImageView ivStreamingTools;

  /**
   * Filled by bind with the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final LinearLayout llStreamingSettingsContainer;

  @NonNull
  public final RelativeLayout rlStreamingTools;

  @NonNull
  public final DefaultTextView tvStreamingTools;

  /**
   * Assigns each view to its field without checking; bind is what ensures none of them is missing.
   */
  public OctoAppSettingsStreamingBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat cbSettingEnableAutostartOverlay,
      @NonNull SwitchCompat cbSettingEnableAxisControlDisplay,
      @NonNull SwitchCompat cbSettingEnableOverlay,
      @NonNull SwitchCompat cbSettingEnablePrinterInfoDisplay,
      @NonNull AppCompatImageView ivStreamingTools,
      @NonNull LinearLayout llStreamingSettingsContainer,
      @NonNull RelativeLayout rlStreamingTools, @NonNull DefaultTextView tvStreamingTools) {
    this.rootView = rootView;
    this.cbSettingEnableAutostartOverlay = cbSettingEnableAutostartOverlay;
    this.cbSettingEnableAxisControlDisplay = cbSettingEnableAxisControlDisplay;
    this.cbSettingEnableOverlay = cbSettingEnableOverlay;
    this.cbSettingEnablePrinterInfoDisplay = cbSettingEnablePrinterInfoDisplay;
    this.ivStreamingTools = ivStreamingTools;
    this.llStreamingSettingsContainer = llStreamingSettingsContainer;
    this.rlStreamingTools = rlStreamingTools;
    this.tvStreamingTools = tvStreamingTools;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsStreamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsStreamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation makes the inflater return the layout root for bind, while
    // layout parameters are still built from the parent.
    View root = inflater.inflate(R.layout.octo_app_settings_streaming, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the lookups in field order; the first one that returns null stops the rest and is the one
   * reported.
   */
  @NonNull
  public static OctoAppSettingsStreamingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Breaking out of this block reaches the throw with id left at the failed lookup. For example,
    // if rl_streaming_tools is absent, the first five lookups succeed and the message names
    // R.id.rl_streaming_tools.
    missingId: {
      id = R.id.cb_setting_enable_autostart_overlay;
      SwitchCompat cbSettingEnableAutostartOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableAutostartOverlay == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_axis_control_display;
      SwitchCompat cbSettingEnableAxisControlDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableAxisControlDisplay == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_overlay;
      SwitchCompat cbSettingEnableOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnableOverlay == null) {
        break missingId;
      }

      id = R.id.cb_setting_enable_printer_info_display;
      SwitchCompat cbSettingEnablePrinterInfoDisplay = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingEnablePrinterInfoDisplay == null) {
        break missingId;
      }

      id = R.id.iv_streaming_tools;
      AppCompatImageView ivStreamingTools = ViewBindings.findChildViewById(rootView, id);
      if (ivStreamingTools == null) {
        break missingId;
      }

      // The root is used as is, with no lookup and no change to id; a root that is not a
      // LinearLayout makes this cast throw ClassCastException.
      LinearLayout llStreamingSettingsContainer = (LinearLayout) rootView;

      id = R.id.rl_streaming_tools;
      RelativeLayout rlStreamingTools = ViewBindings.findChildViewById(rootView, id);
      if (rlStreamingTools == null) {
        break missingId;
      }

      id = R.id.tv_streaming_tools;
      DefaultTextView tvStreamingTools = ViewBindings.findChildViewById(rootView, id);
      if (tvStreamingTools == null) {
        break missingId;
      }

      return new OctoAppSettingsStreamingBinding((LinearLayout) rootView,
          cbSettingEnableAutostartOverlay, cbSettingEnableAxisControlDisplay,
          cbSettingEnableOverlay, cbSettingEnablePrinterInfoDisplay, ivStreamingTools,
          llStreamingSettingsContainer, rlStreamingTools, tvStreamingTools);
    }
    // Turns the id into its full resource name for the message; an unknown id makes this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
