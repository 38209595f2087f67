/*
 * Binds the octo_widget_starter layout: a LinearLayout root with an icon and a profile label text
 * view, the same children and ids as the profiles row binding. inflate creates the tree, and bind
 * resolves the icon and then the label. It builds the binding only when both exist; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;

/**
 * <p>
 * The OctoPrint widget <strong>Starter</strong> binding class.
 * </p>
 */
public final class OctoWidgetStarterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Filled by bind with the root itself, so it is the same LinearLayout as rootView.
   */
  @NonNull
  public final LinearLayout llWidgetStarter;

  @NonNull
  public final TextView tvInformationProfileLabel;

  public OctoWidgetStarterBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout llWidgetStarter, @NonNull TextView tvInformationProfileLabel) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.llWidgetStarter = llWidgetStarter;
    this.tvInformationProfileLabel = tvInformationProfileLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoWidgetStarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only to derive layout params, and false keeps it from attaching; the
   * manual addView attaches when asked, which requires a non-null parent.
   */
  @NonNull
  public static OctoWidgetStarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.octo_widget_starter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoWidgetStarterBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      LinearLayout llWidgetStarter = (LinearLayout) rootView;

      id = R.id.tv_information_profile_label;
      TextView tvInformationProfileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInformationProfileLabel == null) {
        break missingId;
      }

      // Reached only when both lookups returned views; the root is passed as both rootView and
      // llWidgetStarter.
      return new OctoWidgetStarterBinding((LinearLayout) rootView, ivIcon, llWidgetStarter,
          tvInformationProfileLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
