/*
 * Wraps the onboarding_page_tsd layout and gives typed access to two DefaultButtons, a CardView,
 * an image, a Lottie animation, a ConstraintLayout named pbLoading, a scroll view, four text views
 * and five guidelines. The inflate overloads create the view tree and pass it to bind. bind
 * resolves each child by id in a fixed order and builds the object only when none is missing.
 * After construction the object exposes only final references, so it adds no state of its own to
 * the views it wraps.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Fields refer to the very views inside the inflated tree, so setting text, listeners or
 * visibility through them acts on what is displayed.
 */
public final class OnboardingPageTsdBinding implements ViewBinding {
  /**
   * Root of the layout: the View handed to bind, cast to ConstraintLayout, and what getRoot hands
   * back.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnTsdPricing;

  @NonNull
  public final DefaultButton btnTsdReadMore;

  @NonNull
  public final CardView cvConnectTsd;

  @NonNull
  public final Guideline guidelineBottom;

  @NonNull
  public final Guideline guidelineCenter;

  @NonNull
  public final Guideline guidelineLeft;

  @NonNull
  public final Guideline guidelineRight;

  @NonNull
  public final Guideline guidelineTop;

  @NonNull
  public final AppCompatImageView ivTsd;

  @NonNull
  public final LottieAnimationView parallaxContent;

  /**
   * Typed as ConstraintLayout, so callers get a layout container here, not a progress widget.
   */
  @NonNull
  public final ConstraintLayout pbLoading;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final DefaultTextView tvTsd;

  @NonNull
  public final DefaultTextView tvTsdWarning;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  /**
   * Assigns the seventeen views as given without checking them; bind is where each one is proven
   * non-null and taken from the same root.
   */
  public OnboardingPageTsdBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btnTsdPricing, @NonNull DefaultButton btnTsdReadMore,
      @NonNull CardView cvConnectTsd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivTsd, @NonNull LottieAnimationView parallaxContent,
      @NonNull ConstraintLayout pbLoading, @NonNull ScrollView svContent,
      @NonNull DefaultTextView tvTsd, @NonNull DefaultTextView tvTsdWarning,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.btnTsdPricing = btnTsdPricing;
    this.btnTsdReadMore = btnTsdReadMore;
    this.cvConnectTsd = cvConnectTsd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivTsd = ivTsd;
    this.parallaxContent = parallaxContent;
    this.pbLoading = pbLoading;
    this.svContent = svContent;
    this.tvTsd = tvTsd;
    this.tvTsdWarning = tvTsdWarning;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageTsdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageTsdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can create matching layout params; attaching is always
    // left to the explicit addView below.
    View root = inflater.inflate(R.layout.onboarding_page_tsd, parent, false);
    // With attachToParent true, a null parent ends in a NullPointerException at addView; the root
    // joins the parent before the lookups in bind begin.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageTsdBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // The labelled block ends in either a return or a break; a break skips the constructor and
    // falls through to the throw, and id still holds the lookup that failed. Example: a layout
    // without iv_tsd passes the eight lookups before it, sets id to R.id.iv_tsd, gets null and
    // breaks with that id.
    missingId: {
      id = R.id.btn_tsd_pricing;
      // findChildViewById looks only at views beneath rootView, so an id carried by the root alone
      // is reported as missing.
      DefaultButton btnTsdPricing = ViewBindings.findChildViewById(rootView, id);
      if (btnTsdPricing == null) {
        break missingId;
      }

      id = R.id.btn_tsd_read_more;
      DefaultButton btnTsdReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnTsdReadMore == null) {
        break missingId;
      }

      id = R.id.cv_connect_tsd;
      CardView cvConnectTsd = ViewBindings.findChildViewById(rootView, id);
      if (cvConnectTsd == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      Guideline guidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (guidelineBottom == null) {
        break missingId;
      }

      id = R.id.guideline_center;
      Guideline guidelineCenter = ViewBindings.findChildViewById(rootView, id);
      if (guidelineCenter == null) {
        break missingId;
      }

      id = R.id.guideline_left;
      Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, id);
      if (guidelineLeft == null) {
        break missingId;
      }

      id = R.id.guideline_right;
      Guideline guidelineRight = ViewBindings.findChildViewById(rootView, id);
      if (guidelineRight == null) {
        break missingId;
      }

      id = R.id.guideline_top;
      Guideline guidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTop == null) {
        break missingId;
      }

      id = R.id.iv_tsd;
      AppCompatImageView ivTsd = ViewBindings.findChildViewById(rootView, id);
      if (ivTsd == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      LottieAnimationView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ConstraintLayout pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_tsd;
      DefaultTextView tvTsd = ViewBindings.findChildViewById(rootView, id);
      if (tvTsd == null) {
        break missingId;
      }

      id = R.id.tv_tsd_warning;
      DefaultTextView tvTsdWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvTsdWarning == null) {
        break missingId;
      }

      id = R.id.tv_welcome_first_profile_message;
      DefaultTextView tvWelcomeFirstProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFirstProfileMessage == null) {
        break missingId;
      }

      id = R.id.tv_welcome_first_profile_title;
      DefaultTextView tvWelcomeFirstProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFirstProfileTitle == null) {
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; if the root view is not a ConstraintLayout,
      // the cast fails with ClassCastException.
      return new OnboardingPageTsdBinding((ConstraintLayout) rootView, btnTsdPricing,
          btnTsdReadMore, cvConnectTsd, guidelineBottom, guidelineCenter, guidelineLeft,
          guidelineRight, guidelineTop, ivTsd, parallaxContent, pbLoading, svContent, tvTsd,
          tvTsdWarning, tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileTitle);
    }
    // Resolving the id to its resource name makes the message name the view, for example
    // "<package>:id/iv_tsd", instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
