/*
 * Wraps the views of the G-code scripts screen as typed final fields, so callers skip repeated id
 * lookups. Both inflate overloads end in bind. bind looks up each required child by id in a fixed
 * order and throws on the first one absent; otherwise it builds the holder. The layout root is
 * stored twice, as rootView for getRoot and as viewGroupRootGcodeScripts.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.recycler.SimpleRecyclerView;
import fr.braratec.octodroid.ui.view.image.animated.BorderImageView;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoGcodeScriptsLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final AppCompatImageView ivFeatureIcon;

  @NonNull
  public final BorderImageView ivSaveConfig;

  @NonNull
  public final ConstraintLayout pbLoading;

  @NonNull
  public final SimpleRecyclerView rcvGcodeScripts;

  @NonNull
  public final SwipeRefreshLayout srlGcodeScripts;

  @NonNull
  public final DefaultTextView tvLabel;

  /**
   * Same object as rootView, obtained by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootGcodeScripts;

  /**
   * Stores the views as given with no checks, so the non-null promise on each field rests on bind.
   */
  public OctoGcodeScriptsLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvTitle, @NonNull AppCompatImageView ivFeatureIcon,
      @NonNull BorderImageView ivSaveConfig, @NonNull ConstraintLayout pbLoading,
      @NonNull SimpleRecyclerView rcvGcodeScripts, @NonNull SwipeRefreshLayout srlGcodeScripts,
      @NonNull DefaultTextView tvLabel, @NonNull ConstraintLayout viewGroupRootGcodeScripts) {
    this.rootView = rootView;
    this.cvTitle = cvTitle;
    this.ivFeatureIcon = ivFeatureIcon;
    this.ivSaveConfig = ivSaveConfig;
    this.pbLoading = pbLoading;
    this.rcvGcodeScripts = rcvGcodeScripts;
    this.srlGcodeScripts = srlGcodeScripts;
    this.tvLabel = tvLabel;
    this.viewGroupRootGcodeScripts = viewGroupRootGcodeScripts;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoGcodeScriptsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params from a container, so the
    // caller must add it to a view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoGcodeScriptsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from the parent
    // while leaving attachment to the next step.
    View root = inflater.inflate(R.layout.octo_gcode_scripts_layout, parent, false);
    // A true flag with a null parent fails at addView with a NullPointerException, so attaching
    // requires a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws only once the root is already inside
    // the parent.
    return bind(root);
  }

  @NonNull
  public static OctoGcodeScriptsLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step writes id before its lookup, so on a break id names exactly the absent view; when
    // several are absent, this order decides which one is reported.
    missingId: {
      id = R.id.cv_title;
      CardView cvTitle = ViewBindings.findChildViewById(rootView, id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.iv_feature_icon;
      AppCompatImageView ivFeatureIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFeatureIcon == null) {
        break missingId;
      }

      id = R.id.iv_save_config;
      BorderImageView ivSaveConfig = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveConfig == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ConstraintLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rcv_gcode_scripts;
      SimpleRecyclerView rcvGcodeScripts = ViewBindings.findChildViewById(rootView, id);
      if (rcvGcodeScripts == null) {
        break missingId;
      }

      id = R.id.srl_gcode_scripts;
      SwipeRefreshLayout srlGcodeScripts = ViewBindings.findChildViewById(rootView, id);
      if (srlGcodeScripts == null) {
        break missingId;
      }

      id = R.id.tv_label;
      DefaultTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // If the layout root is not a ConstraintLayout this cast throws ClassCastException instead
      // of the missing-view exception.
      ConstraintLayout viewGroupRootGcodeScripts = (ConstraintLayout) rootView;

      return new OctoGcodeScriptsLayoutBinding((ConstraintLayout) rootView, cvTitle, ivFeatureIcon,
          ivSaveConfig, pbLoading, rcvGcodeScripts, srlGcodeScripts, tvLabel,
          viewGroupRootGcodeScripts);
    }
    // getResourceName turns the int id into a readable name, so a missing tv_label yields "Missing
    // required view with ID: fr.braratec.octodroid:id/tv_label".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
