/*
 * Binds the octo_app_settings_widgets_row layout, whose root is a CardView, to typed fields: two
 * ColorPanelView views and four DefaultTextView labels. inflate expands the resource and hands the
 * root to bind, which looks up the six children by id in a fixed order. The first child that is
 * absent stops bind with a NullPointerException naming its id, so a holder comes back only when
 * all six are found.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.picker.ColorPanelView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoAppSettingsWidgetsRowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ColorPanelView colorPanelView;

  /**
   * Holds the view at R.id.color_text_view, which bind casts to ColorPanelView, the same class as
   * colorPanelView.
   */
  @NonNull
  public final ColorPanelView colorTextView;

  @NonNull
  public final DefaultTextView tvColorPanel;

  @NonNull
  public final DefaultTextView tvTextPanel;

  @NonNull
  public final DefaultTextView tvWidgetDetails;

  @NonNull
  public final DefaultTextView tvWidgetName;

  public OctoAppSettingsWidgetsRowBinding(@NonNull CardView rootView,
      @NonNull ColorPanelView colorPanelView, @NonNull ColorPanelView colorTextView,
      @NonNull DefaultTextView tvColorPanel, @NonNull DefaultTextView tvTextPanel,
      @NonNull DefaultTextView tvWidgetDetails, @NonNull DefaultTextView tvWidgetName) {
    this.rootView = rootView;
    this.colorPanelView = colorPanelView;
    this.colorTextView = colorTextView;
    this.tvColorPanel = tvColorPanel;
    this.tvTextPanel = tvTextPanel;
    this.tvWidgetDetails = tvWidgetDetails;
    this.tvWidgetName = tvWidgetName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsWidgetsRowBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes from the XML yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsWidgetsRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the CardView root matching layout params
    // without adding it; the explicit addView below does the attaching, and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.octo_app_settings_widgets_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoAppSettingsWidgetsRowBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that a break leaves the failing id here for the message after
    // the block.
    int id;
    missingId: {
      id = R.id.color_panel_view;
      // A missing view casts to null without error and is caught by the check below; a view of
      // another class at this id throws ClassCastException instead.
      ColorPanelView colorPanelView = (ColorPanelView) ViewBindings.findChildViewById(rootView, id);
      if (colorPanelView == null) {
        break missingId;
      }

      id = R.id.color_text_view;
      ColorPanelView colorTextView = (ColorPanelView) ViewBindings.findChildViewById(rootView, id);
      if (colorTextView == null) {
        break missingId;
      }

      id = R.id.tv_color_panel;
      DefaultTextView tvColorPanel = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvColorPanel == null) {
        break missingId;
      }

      id = R.id.tv_text_panel;
      DefaultTextView tvTextPanel = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTextPanel == null) {
        break missingId;
      }

      id = R.id.tv_widget_details;
      DefaultTextView tvWidgetDetails = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetDetails == null) {
        break missingId;
      }

      id = R.id.tv_widget_name;
      DefaultTextView tvWidgetName = (DefaultTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetName == null) {
        break missingId;
      }

      // The root is cast to CardView only after all six children are found, so a root of another
      // class throws ClassCastException at this point.
      return new OctoAppSettingsWidgetsRowBinding((CardView) rootView, colorPanelView, colorTextView,
          tvColorPanel, tvTextPanel, tvWidgetDetails, tvWidgetName);
    }
    // For example, if only tv_widget_details is absent, four lookups succeed, id is
    // R.id.tv_widget_details, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
