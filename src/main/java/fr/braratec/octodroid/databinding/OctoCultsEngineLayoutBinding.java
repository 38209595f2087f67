/*
 * Collects the engine's outer layout into typed fields: a LinearLayout root holding a
 * CultsLoadingView and a content LinearLayout. inflate creates the tree from the layout resource
 * and passes the root to bind. bind finds the two children by id and casts the root, which fills
 * both rootView and viewGroupRootCultsEngine; otherwise it throws a NullPointerException naming
 * the first missing id.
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
import fr.braratec.octodroid.ui.view.cults.CultsLoadingView;

public final class OctoCultsEngineLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CultsLoadingView cultsLoadingView;

  @NonNull
  public final LinearLayout vgContent;

  /**
   * This field is the same object as rootView, assigned from the root cast in bind rather than
   * found by id.
   */
  @NonNull
  public final LinearLayout viewGroupRootCultsEngine;

  public OctoCultsEngineLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CultsLoadingView cultsLoadingView,
      @NonNull LinearLayout vgContent, @NonNull LinearLayout viewGroupRootCultsEngine) {
    this.rootView = rootView;
    this.cultsLoadingView = cultsLoadingView;
    this.vgContent = vgContent;
    this.viewGroupRootCultsEngine = viewGroupRootCultsEngine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCultsEngineLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // There is no parent and no attaching, so the returned root has no parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.octo_cults_engine_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This view is checked before vg_content, so a layout missing both reports
      // cults_loading_view.
      id = R.id.cults_loading_view;
      CultsLoadingView cultsLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (cultsLoadingView == null) {
        break missingId;
      }

      id = R.id.vg_content;
      LinearLayout vgContent = ViewBindings.findChildViewById(rootView, id);
      if (vgContent == null) {
        break missingId;
      }

      LinearLayout viewGroupRootCultsEngine = (LinearLayout) rootView;

      return new OctoCultsEngineLayoutBinding(viewGroupRootCultsEngine, cultsLoadingView,
          vgContent, viewGroupRootCultsEngine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
