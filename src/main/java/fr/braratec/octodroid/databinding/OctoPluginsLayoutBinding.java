/*
 * Binds the plugins list layout: a feature icon, a help image, a label, a recycler list and the
 * LinearLayout root. Both inflate overloads load the layout and pass its root to bind. bind looks
 * up the four children by id, takes the root by cast, and returns a holder with final fields, or
 * throws naming the first absent id. The root is stored as rootView and again as
 * viewGroupRootPlugins.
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
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoPluginsLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final BorderImageView ivHelp;

  @NonNull
  public final SimpleRecyclerView recyclerView;

  @NonNull
  public final DefaultTextView tvLabel;

  @NonNull
  public final LinearLayout viewGroupRootPlugins;

  public OctoPluginsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivFeatureIcon, @NonNull BorderImageView ivHelp,
      @NonNull SimpleRecyclerView recyclerView, @NonNull DefaultTextView tvLabel,
      @NonNull LinearLayout viewGroupRootPlugins) {
    this.rootView = rootView;
    this.ivFeatureIcon = ivFeatureIcon;
    this.ivHelp = ivHelp;
    this.recyclerView = recyclerView;
    this.tvLabel = tvLabel;
    this.viewGroupRootPlugins = viewGroupRootPlugins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoPluginsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoPluginsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater call, and parent only supplies layout params; addView
    // then attaches the view when requested, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.octo_plugins_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoPluginsLayoutBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // The four lookups stop at the first miss; for a layout lacking both iv_help and tv_label,
    // only iv_help is named in the error.
    missingId: {
      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_help;
      BorderImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      SimpleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root is cast, not found by id, so a root that is not a LinearLayout throws
      // ClassCastException after the four lookups have succeeded.
      LinearLayout viewGroupRootPlugins = (LinearLayout) rootView;

      return new OctoPluginsLayoutBinding((LinearLayout) rootView, ivFeatureIcon, ivHelp,
          recyclerView, tvLabel, viewGroupRootPlugins);
    }
    // This line runs only after a break, so id names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
