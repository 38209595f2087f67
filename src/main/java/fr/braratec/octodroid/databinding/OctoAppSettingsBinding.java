/*
 * Binds the octo_app_settings layout to typed final fields: two BorderImageView buttons, a title
 * card, a color picker frame, an app icon, a scroll view and a label. inflate creates the root and
 * hands it to bind, which looks up the seven children by id and throws NullPointerException at the
 * first one absent. The root is kept as a plain View and never cast, so any view type is accepted
 * as root.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoAppSettingsBinding implements ViewBinding {
  /**
   * Typed as View, so getRoot returns a View and callers needing a container type must cast it
   * themselves.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final BorderImageView btnHelp;

  @NonNull
  public final BorderImageView btnValidate;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final FrameLayout flColorPicker;

  @NonNull
  public final AppCompatImageView ivAppIcon;

  @NonNull
  public final ScrollView svSettingsContent;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Not looked up: bind passes the root here too, so this and rootView are the same view.
   */
  @NonNull
  public final View viewGroupRootAppsettings;

  public OctoAppSettingsBinding(@NonNull View rootView, @NonNull BorderImageView btnHelp,
      @NonNull BorderImageView btnValidate, @NonNull CardView cvTitle,
      @NonNull FrameLayout flColorPicker, @NonNull AppCompatImageView ivAppIcon,
      @NonNull ScrollView svSettingsContent, @NonNull DefaultTextView tvLabel,
      @NonNull View viewGroupRootAppsettings) {
    this.rootView = rootView;
    this.btnHelp = btnHelp;
    this.btnValidate = btnValidate;
    this.cvTitle = cvTitle;
    this.flColorPicker = flColorPicker;
    this.ivAppIcon = ivAppIcon;
    this.svSettingsContent = svSettingsContent;
    this.tvLabel = tvLabel;
    this.viewGroupRootAppsettings = viewGroupRootAppsettings;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoAppSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoAppSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done below and then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.octo_app_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoAppSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the first missing view
      // in this order; with btn_help absent no later view is checked.
      id = R.id.btn_help;
      BorderImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btn_validate;
      BorderImageView btnValidate = ViewBindings.findChildViewById(rootView, id);
      if (btnValidate == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.fl_color_picker;
      FrameLayout flColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (flColorPicker == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      AppCompatImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.sv_settings_content;
      ScrollView svSettingsContent = ViewBindings.findChildViewById(rootView, id);
      if (svSettingsContent == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      return new OctoAppSettingsBinding(rootView, btnHelp, btnValidate, cvTitle, flColorPicker,
          ivAppIcon, svSettingsContent, tvLabel, rootView);
    }
    // The resource name, such as fr.braratec.octodroid:id/tv_label, makes the message say which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
