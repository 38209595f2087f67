/*
 * Binds the octo_widget_snapshot layout: a RelativeLayout root containing a snapshot image, a
 * container for the empty state and a profile name text. inflate produces the tree, and bind
 * checks the three children by id before building the binding, in the order image, empty
 * container, name. The first missing one is reported through a NullPointerException.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

/**
 * <p>
 * The OctoPrint widget <strong>Snapshot</strong> binding class.
 * </p>
 */
public final class OctoWidgetSnapshotBinding implements ViewBinding {

  @NonNull
  public final RelativeLayout rootView;

  /**
   * bind sets this to the root itself, so it is the same RelativeLayout as rootView.
   */
  @NonNull
  public final RelativeLayout flVideoStreaming;

  @NonNull
  public final ImageView ivSnapshot;

  @NonNull
  public final LinearLayout llSnapshotEmpty;

  @NonNull
  public final TextView tvInformationProfileName;

  public OctoWidgetSnapshotBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout flVideoStreaming, @NonNull ImageView ivSnapshot,
      @NonNull LinearLayout llSnapshotEmpty, @NonNull TextView tvInformationProfileName) {
    this.rootView = rootView;
    this.flVideoStreaming = flVideoStreaming;
    this.ivSnapshot = ivSnapshot;
    this.llSnapshotEmpty = llSnapshotEmpty;
    this.tvInformationProfileName = tvInformationProfileName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoWidgetSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoWidgetSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_widget_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoWidgetSnapshotBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    // Here the root cast comes first, before any lookup assigns id; a root that is not a
    // RelativeLayout fails with a ClassCastException at once, and the throw below is reached only
    // after id has been set.
    missingId: {
      RelativeLayout flVideoStreaming = (RelativeLayout) rootView;

      id = R.id.iv_snapshot;
      ImageView ivSnapshot = ViewBindings.findChildViewById(rootView, id);
      if (ivSnapshot == null) {
        break missingId;
      }

      id = R.id.ll_snapshot_empty;
      LinearLayout llSnapshotEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llSnapshotEmpty == null) {
        break missingId;
      }

      id = R.id.tv_information_profile_name;
      TextView tvInformationProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationProfileName == null) {
        break missingId;
      }

      return new OctoWidgetSnapshotBinding((RelativeLayout) rootView, flVideoStreaming, ivSnapshot,
          llSnapshotEmpty, tvInformationProfileName);
    }
    // For example, with only ll_snapshot_empty missing, iv_snapshot has already been found and id
    // holds R.id.ll_snapshot_empty, so the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
