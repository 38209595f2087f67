/*
 * Binds octo_control_tool_selector: inflate builds the layout and bind looks up the switch, the
 * spinner and the text view by id under a LinearLayout root, which is also stored as
 * viewGroupRootToolSelector. Lookups run in the order switch, spinner, text view, and the first
 * one missing stops bind with a NullPointerException carrying that view's resource name, so no
 * partial binding is returned.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoControlToolSelectorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchCompat cbSettingKeepInMemory;

  @NonNull
  public final Spinner spinnerTool;

  @NonNull
  public final DefaultTextView tvToggle;

  @NonNull
  public final LinearLayout viewGroupRootToolSelector;

  /**
   * Stores the references as given; nothing here checks them, so callers that skip bind must
   * supply every view themselves.
   */
  public OctoControlToolSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull SwitchCompat cbSettingKeepInMemory, @NonNull Spinner spinnerTool,
      @NonNull DefaultTextView tvToggle, @NonNull LinearLayout viewGroupRootToolSelector) {
    this.rootView = rootView;
    this.cbSettingKeepInMemory = cbSettingKeepInMemory;
    this.spinnerTool = spinnerTool;
    this.tvToggle = tvToggle;
    this.viewGroupRootToolSelector = viewGroupRootToolSelector;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoControlToolSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoControlToolSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_control_tool_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoControlToolSelectorBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the block can name whichever view
    // broke out of it. Example: with the switch found but spinner_tool absent, id is
    // R.id.spinner_tool when the break lands and tv_toggle is never searched.
    int id;
    missingId: {
      id = R.id.cb_setting_keep_in_memory;
      SwitchCompat cbSettingKeepInMemory = ViewBindings.findChildViewById(rootView, id);
      if (cbSettingKeepInMemory == null) {
        break missingId;
      }

      id = R.id.spinner_tool;
      Spinner spinnerTool = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTool == null) {
        break missingId;
      }

      id = R.id.tv_toggle;
      DefaultTextView tvToggle = ViewBindings.findChildViewById(rootView, id);
      if (tvToggle == null) {
        break missingId;
      }

      // The root itself, not a child; a root of any other class throws ClassCastException here.
      LinearLayout viewGroupRootToolSelector = (LinearLayout) rootView;

      return new OctoControlToolSelectorBinding((LinearLayout) rootView, cbSettingKeepInMemory,
          spinnerTool, tvToggle, viewGroupRootToolSelector);
    }
    // getResourceName gives the full resource name of the id, which is appended to the fixed text
    // of the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
