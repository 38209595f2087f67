/*
 * Binds the views of the onboarding_page_profile_name layout to typed final fields so callers
 * reach them without repeated lookups. A caller either inflates the layout through one of the
 * inflate overloads, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required child by id in a fixed order and builds the instance only when all
 * twelve are found. The first absent id ends the lookup with a NullPointerException naming that
 * id. The root must be a ConstraintLayout, and getRoot hands that same view back.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Holds references only: the public constructor stores its arguments as they are, without the
 * lookups and null checks that bind performs first.
 */
public final class OnboardingPageProfileNameBinding implements ViewBinding {
  /**
   * Top-level view of the layout; bind obtains it by casting the view it was given, and getRoot
   * returns it.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextInputEditText edtProfileName;

  /**
   * The five Guideline fields are ConstraintLayout helpers that draw nothing, yet bind still
   * requires each of their ids to be present.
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
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilProfileName;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  public OnboardingPageProfileNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextInputEditText edtProfileName, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivProfileImage, @NonNull LottieAnimationView parallaxContent,
      @NonNull ScrollView svContent, @NonNull TextInputLayout tilProfileName,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.edtProfileName = edtProfileName;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivProfileImage = ivProfileImage;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tilProfileName = tilProfileName;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes from the XML are not turned into
    // LayoutParams, and the view is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout's own root rather than
    // parent; parent is still passed so the root gets LayoutParams suited to it. If attachToParent
    // is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.onboarding_page_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageProfileNameBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the constructor call and
    // landing on the error path below with id still holding the failed id.
    missingId: {
      // Every step sets id before its lookup; e.g. if edt_profile_name is found but
      // guideline_bottom is not, the block is left with id equal to R.id.guideline_bottom, and
      // only that view is named in the error.
      id = R.id.edt_profile_name;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null if rootView is not a ViewGroup; a view of another class under
      // this id fails the assignment with ClassCastException.
      DefaultTextInputEditText edtProfileName = ViewBindings.findChildViewById(rootView, id);
      if (edtProfileName == null) {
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

      id = R.id.iv_profile_image;
      AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileImage == null) {
        break missingId;
      }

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

      id = R.id.til_profile_name;
      TextInputLayout tilProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileName == null) {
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

      // Reached only after all twelve lookups succeed; the cast throws ClassCastException if the
      // given root is not a ConstraintLayout.
      return new OnboardingPageProfileNameBinding((ConstraintLayout) rootView, edtProfileName,
          guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight, guidelineTop,
          ivProfileImage, parallaxContent, svContent, tilProfileName, tvWelcomeFirstProfileMessage,
          tvWelcomeFirstProfileTitle);
    }
    // getResourceName gives the full package:type/entry name of the id that failed, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
