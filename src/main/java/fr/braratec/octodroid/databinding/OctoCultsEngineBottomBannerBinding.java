/*
 * Collects the bottom banner layout's views into one object of typed fields. The inflate overloads
 * build the view tree from the layout resource and hand its root to bind. bind finds the image and
 * text children by id, treats the root itself as the see-more container, and throws a
 * NullPointerException naming the first id it cannot find.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OctoCultsEngineBottomBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCults;

  @NonNull
  public final ConstraintLayout llSeeMoreOnCults;

  @NonNull
  public final DefaultTextView tvBottomBanner;

  /**
   * The parameter order differs from the field order, since ivCults comes before rootView;
   * rootView and llSeeMoreOnCults share a type, so swapping those two arguments still compiles.
   */
  public OctoCultsEngineBottomBannerBinding(@NonNull AppCompatImageView ivCults,
      @NonNull ConstraintLayout rootView, @NonNull ConstraintLayout llSeeMoreOnCults,
      @NonNull DefaultTextView tvBottomBanner) {
    this.rootView = rootView;
    this.ivCults = ivCults;
    this.llSeeMoreOnCults = llSeeMoreOnCults;
    this.tvBottomBanner = tvBottomBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OctoCultsEngineBottomBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OctoCultsEngineBottomBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view, so parent only supplies layout parameters. Attaching
    // is done by addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.octo_cults_engine_bottom_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OctoCultsEngineBottomBannerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_cults;
      AppCompatImageView ivCults = ViewBindings.findChildViewById(rootView, id);
      if (ivCults == null) {
        break missingId;
      }

      // The root itself is the see-more container, so the cast needs the layout's top view to be a
      // ConstraintLayout. The same object is passed below as both rootView and llSeeMoreOnCults.
      ConstraintLayout llSeeMoreOnCults = (ConstraintLayout) rootView;

      id = R.id.tv_bottom_banner;
      DefaultTextView tvBottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomBanner == null) {
        break missingId;
      }

      return new OctoCultsEngineBottomBannerBinding(ivCults, llSeeMoreOnCults,
          llSeeMoreOnCults, tvBottomBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
