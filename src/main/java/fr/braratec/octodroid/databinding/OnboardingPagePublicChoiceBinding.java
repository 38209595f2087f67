/*
 * Binds the onboarding_page_public_choice layout's twenty-three required views to typed final
 * fields, with the layout root kept as a ConstraintLayout. Four CardView fields, Later, Manual,
 * Octoeverywhere and Tsd, share their suffixes with image and text fields, alongside guidelines, a
 * Lottie view, a ScrollView and the welcome title and message. Both inflate overloads inflate the
 * layout unattached, optionally add it to a parent, and hand the root to bind; bind can also be
 * called on a view inflated elsewhere. bind fetches every view by id and either returns a complete
 * binding or throws NullPointerException naming the first id it could not find.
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
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Like the profile-name page binding, it only stores references; it sets no listeners, text or
 * state on the views itself.
 */
public final class OnboardingPagePublicChoiceBinding implements ViewBinding {
  /**
   * Root of the inflated layout and the value getRoot returns; typed as ConstraintLayout because
   * bind casts the given root to it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The four CardView fields pair by suffix with the AppCompatImageView and DefaultTextView fields
   * of the same suffix below: Later, Manual, Octoeverywhere and Tsd.
   */
  @NonNull
  public final CardView cvLater;

  @NonNull
  public final CardView cvManual;

  @NonNull
  public final CardView cvOctoeverywhere;

  @NonNull
  public final CardView cvTsd;

  /**
   * Guidelines only position other views within the ConstraintLayout, but each is still a required
   * lookup in bind.
   */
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
  public final AppCompatImageView ivLater;

  @NonNull
  public final AppCompatImageView ivManual;

  @NonNull
  public final AppCompatImageView ivOctoeverywhere;

  @NonNull
  public final AppCompatImageView ivTsd;

  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final DefaultTextView tvLater;

  @NonNull
  public final DefaultTextView tvManual;

  @NonNull
  public final DefaultTextView tvOctoeverywhere;

  /**
   * Only the Octoeverywhere and Tsd choices have a details text; Later and Manual have just the
   * one label each.
   */
  @NonNull
  public final DefaultTextView tvOctoeverywhereDetails;

  @NonNull
  public final DefaultTextView tvTsd;

  @NonNull
  public final DefaultTextView tvTsdDetails;

  /**
   * The welcome title and message use the same R.id constants as the profile-name page; that works
   * because bind searches only under the root it is given.
   */
  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  /**
   * Parameters follow the field order, and bind passes its locals in that same order, so any
   * change here has to be matched in that call.
   */
  public OnboardingPagePublicChoiceBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLater, @NonNull CardView cvManual, @NonNull CardView cvOctoeverywhere,
      @NonNull CardView cvTsd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivLater, @NonNull AppCompatImageView ivManual,
      @NonNull AppCompatImageView ivOctoeverywhere, @NonNull AppCompatImageView ivTsd,
      @NonNull LottieAnimationView parallaxContent, @NonNull ScrollView svContent,
      @NonNull DefaultTextView tvLater, @NonNull DefaultTextView tvManual,
      @NonNull DefaultTextView tvOctoeverywhere, @NonNull DefaultTextView tvOctoeverywhereDetails,
      @NonNull DefaultTextView tvTsd, @NonNull DefaultTextView tvTsdDetails,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.cvLater = cvLater;
    this.cvManual = cvManual;
    this.cvOctoeverywhere = cvOctoeverywhere;
    this.cvTsd = cvTsd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLater = ivLater;
    this.ivManual = ivManual;
    this.ivOctoeverywhere = ivOctoeverywhere;
    this.ivTsd = ivTsd;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tvLater = tvLater;
    this.tvManual = tvManual;
    this.tvOctoeverywhere = tvOctoeverywhere;
    this.tvOctoeverywhereDetails = tvOctoeverywhereDetails;
    this.tvTsd = tvTsd;
    this.tvTsdDetails = tvTsdDetails;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  /**
   * Returns the stored root, so callers placing this page get the very view bind was called on.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPagePublicChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the result stands alone until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPagePublicChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's root instead of parent, which is what
    // bind needs; the parent, when given, only supplies matching LayoutParams. Attaching happens
    // next by hand, and a null parent with attachToParent true throws NullPointerException from
    // addView.
    View root = inflater.inflate(R.layout.onboarding_page_public_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPagePublicChoiceBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is a single exit for failures: each missing view breaks out to the throw
    // below, and the block cannot simply run off its end because it finishes with a return.
    missingId: {
      // Lookups go in the same order as the fields and stop at the first miss; e.g. with cv_later
      // and cv_manual present but cv_octoeverywhere absent, id holds R.id.cv_octoeverywhere at the
      // break and cv_tsd is never searched.
      id = R.id.cv_later;
      // findChildViewById walks rootView's children and their subtrees, never matching rootView
      // itself; the result is cast to the declared type, so a different view class under this id
      // throws ClassCastException.
      CardView cvLater = ViewBindings.findChildViewById(rootView, id);
      if (cvLater == null) {
        break missingId;
      }

      id = R.id.cv_manual;
      CardView cvManual = ViewBindings.findChildViewById(rootView, id);
      if (cvManual == null) {
        break missingId;
      }

      id = R.id.cv_octoeverywhere;
      CardView cvOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (cvOctoeverywhere == null) {
        break missingId;
      }

      id = R.id.cv_tsd;
      CardView cvTsd = ViewBindings.findChildViewById(rootView, id);
      if (cvTsd == null) {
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

      id = R.id.iv_later;
      AppCompatImageView ivLater = ViewBindings.findChildViewById(rootView, id);
      if (ivLater == null) {
        break missingId;
      }

      id = R.id.iv_manual;
      AppCompatImageView ivManual = ViewBindings.findChildViewById(rootView, id);
      if (ivManual == null) {
        break missingId;
      }

      id = R.id.iv_octoeverywhere;
      AppCompatImageView ivOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (ivOctoeverywhere == null) {
        break missingId;
      }

      id = R.id.iv_tsd;
      AppCompatImageView ivTsd = ViewBindings.findChildViewById(rootView, id);
      if (ivTsd == null) {
        break missingId;
      }

      // parallaxContent uses a camelCase id, unlike the snake_case ids around it, so the layout
      // must declare it exactly as written here.
      id = R.id.parallaxContent;
      LottieAnimationView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = R.id.tv_later;
      DefaultTextView tvLater = ViewBindings.findChildViewById(rootView, id);
      if (tvLater == null) {
        break missingId;
      }

      id = R.id.tv_manual;
      DefaultTextView tvManual = ViewBindings.findChildViewById(rootView, id);
      if (tvManual == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere;
      DefaultTextView tvOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhere == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere_details;
      DefaultTextView tvOctoeverywhereDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhereDetails == null) {
        break missingId;
      }

      id = R.id.tv_tsd;
      DefaultTextView tvTsd = ViewBindings.findChildViewById(rootView, id);
      if (tvTsd == null) {
        break missingId;
      }

      id = R.id.tv_tsd_details;
      DefaultTextView tvTsdDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTsdDetails == null) {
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

      // All twenty-three views were found; the root cast fails with ClassCastException unless the
      // layout's top view is a ConstraintLayout.
      return new OnboardingPagePublicChoiceBinding((ConstraintLayout) rootView, cvLater, cvManual,
          cvOctoeverywhere, cvTsd, guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight,
          guidelineTop, ivLater, ivManual, ivOctoeverywhere, ivTsd, parallaxContent, svContent,
          tvLater, tvManual, tvOctoeverywhere, tvOctoeverywhereDetails, tvTsd, tvTsdDetails,
          tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileTitle);
    }
    // Resolves the failing id to its package:type/entry name for the message; getResourceName
    // throws Resources.NotFoundException instead if the id does not belong to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException, so callers wanting to catch a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
