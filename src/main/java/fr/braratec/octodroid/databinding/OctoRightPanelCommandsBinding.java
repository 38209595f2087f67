/*
 * Binds the command panel layout, whose root is a LinearLayout, and holds its child views in final
 * fields. Both inflate overloads build the view tree from R.layout.octo_right_panel_commands and
 * hand it to bind, which is also the entry point for a view inflated elsewhere. bind looks up the
 * grid, the visibility spinner and the empty-list text by id, in that order, and throws on the
 * first one it cannot find. The root itself is kept twice, as rootView and as
 * viewGroupRootCommandsRightPanel.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoRightPanelCommandsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SimpleRecyclerView gridView;

  @NonNull
  public final Spinner spinnerVisibility;

  @NonNull
  public final DefaultTextView tvCommandListEmpty;

  @NonNull
  public final LinearLayout viewGroupRootCommandsRightPanel;

  public OctoRightPanelCommandsBinding(@NonNull LinearLayout rootView,
      @NonNull SimpleRecyclerView gridView, @NonNull Spinner spinnerVisibility,
      @NonNull DefaultTextView tvCommandListEmpty,
      @NonNull LinearLayout viewGroupRootCommandsRightPanel) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.spinnerVisibility = spinnerVisibility;
    this.tvCommandListEmpty = tvCommandListEmpty;
    this.viewGroupRootCommandsRightPanel = viewGroupRootCommandsRightPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoRightPanelCommandsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoRightPanelCommandsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent is passed only so its layout params apply, and addView below attaches the
    // view when asked.
    View root = inflater.inflate(R.layout.octo_right_panel_commands, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRightPanelCommandsBinding bind(@NonNull View rootView) {
    // Leaves the block as soon as a required child view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.gridView;
      SimpleRecyclerView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.spinner_visibility;
      Spinner spinnerVisibility = ViewBindings.findChildViewById(rootView, id);
      if (spinnerVisibility == null) {
        break missingId;
      }

      id = R.id.tv_command_list_empty;
      DefaultTextView tvCommandListEmpty = ViewBindings.findChildViewById(rootView, id);
      // Checks run in field order. With the grid and spinner present but this text absent, the
      // break leaves id set to R.id.tv_command_list_empty, and that is the name reported.
      if (tvCommandListEmpty == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException instead of the
      // missing-view error.
      LinearLayout viewGroupRootCommandsRightPanel = (LinearLayout) rootView;

      return new OctoRightPanelCommandsBinding((LinearLayout) rootView, gridView, spinnerVisibility,
          tvCommandListEmpty, viewGroupRootCommandsRightPanel);
    }
    // Reached only through a break; the last id tried becomes its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
