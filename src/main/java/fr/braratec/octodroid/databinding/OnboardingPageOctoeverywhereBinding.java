/*
 * Holds typed references to the views of the onboarding_page_octoeverywhere layout: two
 * DefaultButton actions, a CardView, an image view, a ConstraintLayout stored as pbLoading, a
 * ScrollView, a Lottie animation view, five guidelines and four text views. The inflate overloads
 * create the view tree from that layout and hand its root to bind. bind resolves sixteen children
 * by id and returns a binding only when it finds all of them. The object keeps only final view
 * references set once in the constructor.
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

public final class OnboardingPageOctoeverywhereBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Resolved from R.id.btn_octoeverwhere_pricing; the id spelling here differs from the
   * ivOctoeverywhere and cvConnectOctoeverywhere ids, and bind depends on each exact spelling.
   */
  @NonNull
  public final DefaultButton btnOctoeverwherePricing;

  @NonNull
  public final DefaultButton btnOctoeverwhereReadMore;

  @NonNull
  public final CardView cvConnectOctoeverywhere;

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
  public final AppCompatImageView ivOctoeverywhere;

  @NonNull
  public final LottieAnimationView parallaxContent;

  /**
   * Typed as ConstraintLayout, so bind's lookup under R.id.pb_loading must find a ConstraintLayout
   * there; it is a distinct object from rootView.
   */
  @NonNull
  public final ConstraintLayout pbLoading;

  @NonNull
  public final ScrollView svContent;

  /**
   * Resolved from R.id.tv_octoeverwhere_warning, a separate id from R.id.tv_octoeverywhere used
   * for tvOctoeverywhere below.
   */
  @NonNull
  public final DefaultTextView tvOctoeverwhereWarning;

  @NonNull
  public final DefaultTextView tvOctoeverywhere;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  public OnboardingPageOctoeverywhereBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btnOctoeverwherePricing,
      @NonNull DefaultButton btnOctoeverwhereReadMore, @NonNull CardView cvConnectOctoeverywhere,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView ivOctoeverywhere,
      @NonNull LottieAnimationView parallaxContent, @NonNull ConstraintLayout pbLoading,
      @NonNull ScrollView svContent, @NonNull DefaultTextView tvOctoeverwhereWarning,
      @NonNull DefaultTextView tvOctoeverywhere,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.btnOctoeverwherePricing = btnOctoeverwherePricing;
    this.btnOctoeverwhereReadMore = btnOctoeverwhereReadMore;
    this.cvConnectOctoeverywhere = cvConnectOctoeverywhere;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivOctoeverywhere = ivOctoeverywhere;
    this.parallaxContent = parallaxContent;
    this.pbLoading = pbLoading;
    this.svContent = svContent;
    this.tvOctoeverwhereWarning = tvOctoeverwhereWarning;
    this.tvOctoeverywhere = tvOctoeverywhere;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  /**
   * Returns the ConstraintLayout that bind cast and stored, narrowing the View type declared by
   * ViewBinding.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form passing a null parent and false, so the returned root is detached and has no
   * parent-derived layout params until the caller adds it somewhere.
   */
  @NonNull
  public static OnboardingPageOctoeverywhereBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Asks the inflater not to attach, because attaching would make it return the parent instead of
   * the layout root that bind needs. When attachToParent is true, addView then places the root
   * into the parent before binding.
   */
  @NonNull
  public static OnboardingPageOctoeverywhereBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_page_octoeverywhere, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageOctoeverywhereBinding bind(@NonNull View rootView) {
    // Declared before the labelled block so that the id that caused a break is still readable
    // after the block.
    int id;
    // Each of the sixteen steps assigns id, searches under rootView and leaves the block on null,
    // so the order of steps decides which missing id is named. For example, a layout missing both
    // cv_connect_octoeverywhere and pb_loading fails at the third step and reports only
    // R.id.cv_connect_octoeverywhere.
    missingId: {
      id = R.id.btn_octoeverwhere_pricing;
      DefaultButton btnOctoeverwherePricing = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverwherePricing == null) {
        break missingId;
      }

      id = R.id.btn_octoeverwhere_read_more;
      DefaultButton btnOctoeverwhereReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverwhereReadMore == null) {
        break missingId;
      }

      id = R.id.cv_connect_octoeverywhere;
      CardView cvConnectOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (cvConnectOctoeverywhere == null) {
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

      id = R.id.iv_octoeverywhere;
      AppCompatImageView ivOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (ivOctoeverywhere == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      LottieAnimationView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      // A wrong view type under this id would surface as a ClassCastException during the lookup or
      // assignment, not through the missing-id path, which only catches null.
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

      id = R.id.tv_octoeverwhere_warning;
      DefaultTextView tvOctoeverwhereWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverwhereWarning == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere;
      DefaultTextView tvOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhere == null) {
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

      // Reached only after all sixteen lookups found a view; rootView must itself be a
      // ConstraintLayout or this cast throws.
      return new OnboardingPageOctoeverywhereBinding((ConstraintLayout) rootView,
          btnOctoeverwherePricing, btnOctoeverwhereReadMore, cvConnectOctoeverywhere,
          guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight, guidelineTop,
          ivOctoeverywhere, parallaxContent, pbLoading, svContent, tvOctoeverwhereWarning,
          tvOctoeverywhere, tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileTitle);
    }
    // Converts the failing numeric id to its package:type/entry name so the message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException; callers of bind or inflate get no binding
    // at all, not one with a missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
