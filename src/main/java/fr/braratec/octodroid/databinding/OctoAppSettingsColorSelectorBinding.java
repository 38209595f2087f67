/*
 * Binds the octo_app_settings_color_selector layout, a LinearLayout with before and after color
 * panels, a color picker, a title icon and text, and a validate button, to typed final fields.
 * inflate creates the root and passes it to bind. bind searches for the six children by id, reuses
 * the root itself as llColorPickerContainer, and throws NullPointerException at the first child
 * that is absent.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.picker.ColorPanelView;
import fr.braratec.octodroid.ui.view.picker.ColorPickerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoAppSettingsColorSelectorBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; llColorPickerContainer refers to the same object.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ColorPanelView colorPanelAfter;

  @NonNull
  public final ColorPanelView colorPanelBefore;

  @NonNull
  public final ColorPickerView colorPicker;

  @NonNull
  public final AppCompatImageView ivTitleColor;

  @NonNull
  public final BorderImageView ivValidateColor;

  @NonNull
  public final LinearLayout llColorPickerContainer;

  @NonNull
  public final DefaultTextView tvTitleColor;

  public OctoAppSettingsColorSelectorBinding(@NonNull LinearLayout rootView,
      @NonNull ColorPanelView colorPanelAfter, @NonNull ColorPanelView colorPanelBefore,
      @NonNull ColorPickerView colorPicker, @NonNull AppCompatImageView ivTitleColor,
      @NonNull BorderImageView ivValidateColor, @NonNull LinearLayout llColorPickerContainer,
      @NonNull DefaultTextView tvTitleColor) {
    this.rootView = rootView;
    this.colorPanelAfter = colorPanelAfter;
    this.colorPanelBefore = colorPanelBefore;
    this.colorPicker = colorPicker;
    this.ivTitleColor = ivTitleColor;
    this.ivValidateColor = ivValidateColor;
    this.llColorPickerContainer = llColorPickerContainer;
    this.tvTitleColor = tvTitleColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsColorSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsColorSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_app_settings_color_selector, parent, false);
    // Attaching is done here instead of by the inflater, so parent must be non-null whenever
    // attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoAppSettingsColorSelectorBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the first view missing in this
    // order.
    int id;
    missingId: {
      id = R.id.color_panel_after;
      ColorPanelView colorPanelAfter = ViewBindings.findChildViewById(rootView, id);
      if (colorPanelAfter == null) {
        break missingId;
      }

      id = R.id.color_panel_before;
      ColorPanelView colorPanelBefore = ViewBindings.findChildViewById(rootView, id);
      if (colorPanelBefore == null) {
        break missingId;
      }

      id = R.id.color_picker;
      ColorPickerView colorPicker = ViewBindings.findChildViewById(rootView, id);
      if (colorPicker == null) {
        break missingId;
      }

      id = R.id.iv_title_color;
      AppCompatImageView ivTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleColor == null) {
        break missingId;
      }

      id = R.id.iv_validate_color;
      BorderImageView ivValidateColor = ViewBindings.findChildViewById(rootView, id);
      if (ivValidateColor == null) {
        break missingId;
      }

      // The root is taken by cast rather than searched for among its children; since this follows
      // five lookups, a root of the wrong type fails with ClassCastException only if all five
      // views were found.
      LinearLayout llColorPickerContainer = (LinearLayout) rootView;

      id = R.id.tv_title_color;
      DefaultTextView tvTitleColor = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleColor == null) {
        break missingId;
      }

      return new OctoAppSettingsColorSelectorBinding((LinearLayout) rootView, colorPanelAfter,
          colorPanelBefore, colorPicker, ivTitleColor, ivValidateColor, llColorPickerContainer,
          tvTitleColor);
    }
    // For example, a layout lacking the validate button yields a message ending
    // fr.braratec.octodroid:id/iv_validate_color.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
