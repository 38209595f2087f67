/*
 * Binds the octo_app_settings_toolbar layout to typed fields: inflate expands the layout resource
 * and hands its root to bind, which looks up each required child by id and builds the holder.
 * Callers then reach the seven button views, and the root, through final fields instead of
 * repeated findViewById calls. The lookups run in a fixed order, and the first id with no matching
 * view ends bind with a NullPointerException naming that id, so bind returns a holder only when
 * every lookup has succeeded.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

public final class OctoAppSettingsToolbarBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View btnConnection;

  @NonNull
  public final View btnCostPlugin;

  @NonNull
  public final View btnGeneral;

  @NonNull
  public final View btnHmi;

  @NonNull
  public final View btnMore;

  @NonNull
  public final View btnStreaming;

  @NonNull
  public final View btnWidgets;

  /**
   * Same object as rootView, because bind takes it from the root instead of searching for it by
   * id.
   */
  @NonNull
  public final ConstraintLayout clToolbar;

  public OctoAppSettingsToolbarBinding(@NonNull ConstraintLayout rootView,
      @NonNull View btnConnection, @NonNull View btnCostPlugin, @NonNull View btnGeneral,
      @NonNull View btnHmi, @NonNull View btnMore, @NonNull View btnStreaming,
      @NonNull View btnWidgets, @NonNull ConstraintLayout clToolbar) {
    this.rootView = rootView;
    this.btnConnection = btnConnection;
    this.btnCostPlugin = btnCostPlugin;
    this.btnGeneral = btnGeneral;
    this.btnHmi = btnHmi;
    this.btnMore = btnMore;
    this.btnStreaming = btnStreaming;
    this.btnWidgets = btnWidgets;
    this.clToolbar = clToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes from the XML are not turned into layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets the root take layout
    // params suited to the parent, and adding it by hand afterwards keeps the root as the value
    // bound below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.octo_app_settings_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoAppSettingsToolbarBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when a lookup breaks out of the block it still holds the id
    // that was missing, for the message below.
    int id;
    missingId: {
      id = R.id.btn_connection;
      View btnConnection = ViewBindings.findChildViewById(rootView, id);
      if (btnConnection == null) {
        break missingId;
      }

      id = R.id.btn_cost_plugin;
      View btnCostPlugin = ViewBindings.findChildViewById(rootView, id);
      if (btnCostPlugin == null) {
        break missingId;
      }

      id = R.id.btn_general;
      View btnGeneral = ViewBindings.findChildViewById(rootView, id);
      if (btnGeneral == null) {
        break missingId;
      }

      id = R.id.btn_hmi;
      View btnHmi = ViewBindings.findChildViewById(rootView, id);
      if (btnHmi == null) {
        break missingId;
      }

      id = R.id.btn_more;
      View btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_streaming;
      View btnStreaming = ViewBindings.findChildViewById(rootView, id);
      if (btnStreaming == null) {
        break missingId;
      }

      id = R.id.btn_widgets;
      View btnWidgets = ViewBindings.findChildViewById(rootView, id);
      if (btnWidgets == null) {
        break missingId;
      }

      // The root itself serves as clToolbar, so no lookup happens here; a root that is not a
      // ConstraintLayout fails with ClassCastException rather than the missing-id error.
      ConstraintLayout clToolbar = (ConstraintLayout) rootView;

      return new OctoAppSettingsToolbarBinding((ConstraintLayout) rootView, btnConnection,
          btnCostPlugin, btnGeneral, btnHmi, btnMore, btnStreaming, btnWidgets, clToolbar);
    }
    // Reached only through a break. For example, if btn_hmi is absent, the first three lookups
    // succeeded, id equals R.id.btn_hmi, and the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
