/*
 * Wraps the top banner layout in a ViewBinding. Both inflate methods build the tree from
 * R.layout.octo_cults_engine_top_banner and pass its root to bind. bind looks up four required
 * children by id and stores them, with the ConstraintLayout root, in final fields. Callers then
 * reach the children through these fields. bind either returns a binding whose four children were
 * all found or throws, so it never hands back a partly filled instance.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCultsEngineTopBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView ivLabel;

  @NonNull
  public final AppCompatImageView ivLogo;

  @NonNull
  public final BorderImageView ivSettings;

  @NonNull
  public final DefaultTextView tvTitle;

  public OctoCultsEngineTopBannerBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView ivLabel, @NonNull AppCompatImageView ivLogo,
      @NonNull BorderImageView ivSettings, @NonNull DefaultTextView tvTitle) {
    this.root = root;
    this.ivLabel = ivLabel;
    this.ivLogo = ivLogo;
    this.ivSettings = ivSettings;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static OctoCultsEngineTopBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container, so whoever adds it
    // later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineTopBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets parent shape the root's layout params without
    // adding it. Attaching is done separately below so that bind receives the layout's own root
    // rather than parent.
    View root = inflater.inflate(R.layout.octo_cults_engine_top_banner, parent, false);
    // When attachToParent is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineTopBannerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in the order iv_label, iv_logo, iv_settings, tv_title, and the first null breaks
    // out. For example, if only iv_settings is absent, the first two lookups succeed, id is left
    // at R.id.iv_settings, tv_title is never searched, and the throw below names iv_settings.
    missingId: {
      id = R.id.iv_label;
      AppCompatImageView ivLabel = ViewBindings.findChildViewById(rootView, id);
      if (ivLabel == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      AppCompatImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.iv_settings;
      BorderImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      id = R.id.tv_title;
      DefaultTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new OctoCultsEngineTopBannerBinding((ConstraintLayout) rootView, ivLabel, ivLogo,
          ivSettings, tvTitle);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
