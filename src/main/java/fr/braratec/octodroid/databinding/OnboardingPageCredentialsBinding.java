/*
 * Holds typed references to the views of the onboarding_page_credentials layout: the login and
 * password inputs with their TextInputLayout wrappers, a ScrollView, a Lottie animation view, five
 * guidelines and two text views. Both inflate methods build the tree from that layout and pass its
 * root to bind. bind finds each child by id and constructs the binding only when all of them are
 * present. Code that already holds an inflated tree can call bind directly.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textfield.TextInputLayout;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class OnboardingPageCredentialsBinding implements ViewBinding {
  /**
   * The layout's top view, as cast by bind; getRoot returns this same object.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextInputEditText edtCredentialsLogin;

  @NonNull
  public final DefaultTextInputEditText edtCredentialsPwd;

  /**
   * bind requires all five guidelines to exist even though a Guideline draws nothing, so removing
   * one from the layout makes binding fail.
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

  /**
   * Looked up by the camel-case id R.id.parallaxContent, unlike the snake-case ids of the other
   * views; bind must use that exact spelling.
   */
  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilCredentialsLogin;

  @NonNull
  public final TextInputLayout tilCredentialsPwd;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  public OnboardingPageCredentialsBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextInputEditText edtCredentialsLogin,
      @NonNull DefaultTextInputEditText edtCredentialsPwd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull LottieAnimationView parallaxContent, @NonNull ScrollView svContent,
      @NonNull TextInputLayout tilCredentialsLogin, @NonNull TextInputLayout tilCredentialsPwd,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.edtCredentialsLogin = edtCredentialsLogin;
    this.edtCredentialsPwd = edtCredentialsPwd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tilCredentialsLogin = tilCredentialsLogin;
    this.tilCredentialsPwd = tilCredentialsPwd;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root, so the caller must
   * attach the returned view itself, for example through setContentView.
   */
  @NonNull
  public static OnboardingPageCredentialsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * LayoutInflater.inflate gets false even when attachToParent is true, because with false it
   * returns the layout's own root, which bind needs, rather than the parent; the parent still
   * supplies layout params. The root is then attached by addView before bind runs.
   */
  @NonNull
  public static OnboardingPageCredentialsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_page_credentials, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageCredentialsBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so that after a break it still holds the id whose lookup
    // failed.
    int id;
    // Each step sets id, looks the view up under rootView and breaks on null, so the first absent
    // id in this order is the one reported. For example, if the login input is present but
    // edt_credentials_pwd is missing, the break leaves id equal to R.id.edt_credentials_pwd.
    missingId: {
      id = R.id.edt_credentials_login;
      DefaultTextInputEditText edtCredentialsLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtCredentialsLogin == null) {
        break missingId;
      }

      id = R.id.edt_credentials_pwd;
      DefaultTextInputEditText edtCredentialsPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtCredentialsPwd == null) {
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

      id = R.id.til_credentials_login;
      TextInputLayout tilCredentialsLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilCredentialsLogin == null) {
        break missingId;
      }

      id = R.id.til_credentials_pwd;
      TextInputLayout tilCredentialsPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilCredentialsPwd == null) {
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

      // Reached only when all thirteen lookups returned non-null. The cast is the only check that
      // rootView is a ConstraintLayout and throws ClassCastException otherwise.
      return new OnboardingPageCredentialsBinding((ConstraintLayout) rootView, edtCredentialsLogin,
          edtCredentialsPwd, guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight,
          guidelineTop, parallaxContent, svContent, tilCredentialsLogin, tilCredentialsPwd,
          tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view rather than printing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
