/*
 * Binds the tutorial screen layout: a ConstraintLayout root with back and next image buttons, a
 * GIF background view, a pager indicator and a lockable view pager. inflate creates the tree and
 * delegates to bind. bind finds each child by ID and wraps them with the root in one object, so
 * callers reach the views through fields. A missing child makes bind throw with that child's
 * resource name.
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

public final class TutorialActivityBinding implements ViewBinding {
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

  /**
   * Filled by bind with the root itself after a cast, so it is the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout viewGroupRootTutorial;

  @NonNull
  public final LockableViewPager vpTutorial;

  public TutorialActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnBack, @NonNull AppCompatImageButton btnNext,
      @NonNull GifImageView ivBackground, @NonNull ViewPagerIndicator stepperIndicator,
      @NonNull ConstraintLayout viewGroupRootTutorial, @NonNull LockableViewPager vpTutorial) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.ivBackground = ivBackground;
    this.stepperIndicator = stepperIndicator;
    this.viewGroupRootTutorial = viewGroupRootTutorial;
    this.vpTutorial = vpTutorial;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false here. Attaching is left to addView, so passing attachToParent
    // true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.tutorial_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialActivityBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups follow the field order, except that the root cast sits between stepper_indicator and
    // vp_tutorial. Example: if btn_back is missing, id is R.id.btn_back at the break, so the error
    // names btn_back and no other child is searched.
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

      // This cast runs before vp_tutorial is looked up. A root that is not a ConstraintLayout
      // therefore throws ClassCastException even when vp_tutorial is also missing.
      ConstraintLayout viewGroupRootTutorial = (ConstraintLayout) rootView;

      id = R.id.vp_tutorial;
      LockableViewPager vpTutorial = ViewBindings.findChildViewById(rootView, id);
      if (vpTutorial == null) {
        break missingId;
      }

      return new TutorialActivityBinding((ConstraintLayout) rootView, btnBack, btnNext,
          ivBackground, stepperIndicator, viewGroupRootTutorial, vpTutorial);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
