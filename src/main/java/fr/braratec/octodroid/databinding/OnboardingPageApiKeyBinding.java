/*
 * Holds typed references to the views of the onboarding_page_api_key layout: a root
 * ConstraintLayout with a text input field and its TextInputLayout, five Guidelines, an image, a
 * Lottie animation view, a ScrollView, two text views and an inner ConstraintLayout. The inflate
 * methods create the tree from R.layout.onboarding_page_api_key and pass it to bind. bind searches
 * the tree for each of the thirteen required children by id and builds the binding only when all
 * of them are found; otherwise it throws. All fields are final and assigned once in the
 * constructor, so the binding cannot be pointed at another tree later.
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

public final class OnboardingPageApiKeyBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextInputEditText edtApiKey;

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
  public final AppCompatImageView ivApiKey;

  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilApiKey;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  @NonNull
  public final ConstraintLayout vgApiKey;

  /**
   * Only assigns the references; nothing checks that they come from the same tree, which bind
   * guarantees by finding them all under one root.
   */
  public OnboardingPageApiKeyBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextInputEditText edtApiKey, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivApiKey, @NonNull LottieAnimationView parallaxContent,
      @NonNull ScrollView svContent, @NonNull TextInputLayout tilApiKey,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle, @NonNull ConstraintLayout vgApiKey) {
    this.rootView = rootView;
    this.edtApiKey = edtApiKey;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivApiKey = ivApiKey;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tilApiKey = tilApiKey;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
    this.vgApiKey = vgApiKey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root of the inflated tree, the single view a caller attaches or displays to show
    // the whole page.
    return rootView;
  }

  @NonNull
  public static OnboardingPageApiKeyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root's XML layout parameters are not applied and the
    // view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageApiKeyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so that bind runs on the new root itself. When
    // attachToParent is true the view is then added manually, which requires a non-null parent.
    View root = inflater.inflate(R.layout.onboarding_page_api_key, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageApiKeyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id so that it can be reported.
    int id;
    // id is updated before every lookup, so a break leaves it naming the first missing view in the
    // order edt_api_key, the five guidelines, iv_api_key, parallaxContent, sv_content,
    // til_api_key, the two text views, vg_api_key. Only that first missing view is reported, even
    // when several are absent.
    missingId: {
      id = R.id.edt_api_key;
      DefaultTextInputEditText edtApiKey = ViewBindings.findChildViewById(rootView, id);
      if (edtApiKey == null) {
        break missingId;
      }

      id = R.id.guideline_bottom;
      // Guidelines are looked up like any other child, so the layout must declare all five of
      // them, or bind fails even though they draw nothing.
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

      id = R.id.iv_api_key;
      AppCompatImageView ivApiKey = ViewBindings.findChildViewById(rootView, id);
      if (ivApiKey == null) {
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

      id = R.id.til_api_key;
      TextInputLayout tilApiKey = ViewBindings.findChildViewById(rootView, id);
      if (tilApiKey == null) {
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

      id = R.id.vg_api_key;
      // vgApiKey is a separate ConstraintLayout found among the children, unlike the root, which
      // is passed through a cast below rather than looked up.
      ConstraintLayout vgApiKey = ViewBindings.findChildViewById(rootView, id);
      if (vgApiKey == null) {
        break missingId;
      }

      // The root is cast rather than searched, so a root that is not a ConstraintLayout fails with
      // a ClassCastException here, only after all thirteen children were found.
      return new OnboardingPageApiKeyBinding((ConstraintLayout) rootView, edtApiKey, guidelineBottom,
          guidelineCenter, guidelineLeft, guidelineRight, guidelineTop, ivApiKey, parallaxContent,
          svContent, tilApiKey, tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileTitle, vgApiKey);
    }
    // Converts the id left by the failing step into its full resource name for the exception
    // message. The exception is a NullPointerException, so callers see a missing view as a null
    // failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
