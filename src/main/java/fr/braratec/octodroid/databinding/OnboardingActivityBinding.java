/*
 * Holds typed references to the views of the onboarding_activity layout: a root ConstraintLayout
 * with back and next image buttons, a GIF background, a pager indicator and a lockable view pager.
 * Both inflate methods build the view tree from R.layout.onboarding_activity and hand it to bind.
 * bind can also be called directly on a tree that is already inflated. bind looks up each required
 * child by id and either returns a complete binding or throws. Every field is final and set once
 * in the constructor, so a binding stays tied to the single tree it was built from.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.pager.LockableViewPager;

import pl.droidsonroids.gif.GifImageView;

public final class OnboardingActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnBack;

  @NonNull
  public final AppCompatImageButton btnNext;

  @NonNull
  public final GifImageView ivBackground;

  @NonNull
  public final ViewPagerIndicator stepperIndicator;

  @NonNull
  public final ConstraintLayout viewGroupRootOnboarding;

  @NonNull
  public final LockableViewPager vpOnboarding;

  /**
   * Only stores the references and does no lookup, so a direct caller must supply views that
   * belong to the same tree.
   */
  public OnboardingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnNext,
      @NonNull GifImageView ivBackground, @NonNull ViewPagerIndicator stepperIndicator,
      @NonNull ConstraintLayout viewGroupRootOnboarding, @NonNull LockableViewPager vpOnboarding) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ivBackground = ivBackground;
    this.stepperIndicator = stepperIndicator;
    this.viewGroupRootOnboarding = viewGroupRootOnboarding;
    this.vpOnboarding = vpOnboarding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot apply the root's layout parameters from the XML, and
    // the returned view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching, so here the parent only supplies
    // layout parameters. The view is added by hand below, which needs parent to be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingActivityBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so that it can be reported.
    int id;
    // Before each lookup id is set to the view being sought, so after a break it still names the
    // first view not found, checked in the order btn_back, btn_next, iv_background,
    // stepper_indicator, vp_onboarding.
    missingId: {
      id = R.id.btn_back;
      AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatImageButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_background;
      GifImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.stepper_indicator;
      ViewPagerIndicator stepperIndicator = ViewBindings.findChildViewById(rootView, id);
      if (stepperIndicator == null) {
        break missingId;
      }

      // The root itself serves as viewGroupRootOnboarding, so both fields hold the same object;
      // the cast requires the root to be a ConstraintLayout.
      ConstraintLayout viewGroupRootOnboarding = (ConstraintLayout) rootView;

      id = R.id.vp_onboarding;
      LockableViewPager vpOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (vpOnboarding == null) {
        break missingId;
      }

      return new OnboardingActivityBinding((ConstraintLayout) rootView, btnBack, btnNext,
          ivBackground, stepperIndicator, viewGroupRootOnboarding, vpOnboarding);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
