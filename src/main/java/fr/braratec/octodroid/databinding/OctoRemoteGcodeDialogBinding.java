/*
 * Wraps the octo_remote_gcode_dialog layout, exposing its single required child, a DefaultTextView
 * with id tv_command, alongside the root LinearLayout. inflate builds the layout without attaching
 * it during inflation and forwards the root to bind. bind looks up tv_command and throws a
 * NullPointerException naming the id if it is absent.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoRemoteGcodeDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultTextView tvCommand;

  /**
   * Alias of rootView: bind passes the same cast root for both.
   */
  @NonNull
  public final LinearLayout viewGroupRootRemoteGcodeDialog;

  public OctoRemoteGcodeDialogBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultTextView tvCommand, @NonNull LinearLayout viewGroupRootRemoteGcodeDialog) {
    this.rootView = rootView;
    this.tvCommand = tvCommand;
    this.viewGroupRootRemoteGcodeDialog = viewGroupRootRemoteGcodeDialog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoRemoteGcodeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static OctoRemoteGcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_remote_gcode_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoRemoteGcodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block to the error path. The root must be a LinearLayout,
    // or the casts throw.
    missingId: {
      id = R.id.tv_command;
      DefaultTextView tvCommand = ViewBindings.findChildViewById(rootView, id);
      if (tvCommand == null) {
        break missingId;
      }

      LinearLayout viewGroupRootRemoteGcodeDialog = (LinearLayout) rootView;

      return new OctoRemoteGcodeDialogBinding((LinearLayout) rootView, tvCommand,
          viewGroupRootRemoteGcodeDialog);
    }
    // id can only hold R.id.tv_command here, since it is the single lookup, so that name appears
    // in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
