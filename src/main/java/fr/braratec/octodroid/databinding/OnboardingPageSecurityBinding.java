/*
 * Gives typed access to the views of the onboarding_page_security layout: two switches, two text
 * inputs with their TextInputLayout wrappers, labels, guidelines, a scroll container and an
 * animation view. A caller either inflates the layout through one of the two inflate overloads or
 * passes an existing view to bind. In both cases bind checks that twenty child ids are all
 * present, then hands them with the root to the constructor. If any id is absent, bind throws
 * instead of returning a partly filled binding. The fields are final, so the references never
 * change after construction.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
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
 * Implements ViewBinding, whose only requirement is getRoot, so this page can be handled like any
 * other binding.
 */
public final class OnboardingPageSecurityBinding implements ViewBinding {
  /**
   * Root of the inflated tree; it becomes the value returned by getRoot and must be a
   * ConstraintLayout for bind's cast to succeed.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextInputEditText edtBasicAuthLogin;

  @NonNull
  public final DefaultTextInputEditText edtBasicAuthPwd;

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
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  /**
   * SwitchCompat reference paired with tvEnableBasicAuth and vgEnableBasicAuth; bind fails if any
   * one of the three ids is missing.
   */
  @NonNull
  public final SwitchCompat swEnableBasicAuth;

  @NonNull
  public final SwitchCompat swEnableHttps;

  @NonNull
  public final TextInputLayout tilBasicAuthLogin;

  @NonNull
  public final TextInputLayout tilBasicAuthPwd;

  @NonNull
  public final DefaultTextView tvEnableBasicAuth;

  @NonNull
  public final DefaultTextView tvEnableHttps;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage2;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  @NonNull
  public final ConstraintLayout vgEnableBasicAuth;

  @NonNull
  public final ConstraintLayout vgEnableHttps;

  /**
   * Assigns all twenty-one references without checking them; calling it directly bypasses the
   * lookups in bind, so callers that build their own instance must supply non-null views
   * themselves.
   */
  public OnboardingPageSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextInputEditText edtBasicAuthLogin,
      @NonNull DefaultTextInputEditText edtBasicAuthPwd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull LottieAnimationView parallaxContent, @NonNull ScrollView svContent,
      @NonNull SwitchCompat swEnableBasicAuth, @NonNull SwitchCompat swEnableHttps,
      @NonNull TextInputLayout tilBasicAuthLogin, @NonNull TextInputLayout tilBasicAuthPwd,
      @NonNull DefaultTextView tvEnableBasicAuth, @NonNull DefaultTextView tvEnableHttps,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage2,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle,
      @NonNull ConstraintLayout vgEnableBasicAuth, @NonNull ConstraintLayout vgEnableHttps) {
    this.rootView = rootView;
    this.edtBasicAuthLogin = edtBasicAuthLogin;
    this.edtBasicAuthPwd = edtBasicAuthPwd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.swEnableBasicAuth = swEnableBasicAuth;
    this.swEnableHttps = swEnableHttps;
    this.tilBasicAuthLogin = tilBasicAuthLogin;
    this.tilBasicAuthPwd = tilBasicAuthPwd;
    this.tvEnableBasicAuth = tvEnableBasicAuth;
    this.tvEnableHttps = tvEnableHttps;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileMessage2 = tvWelcomeFirstProfileMessage2;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
    this.vgEnableBasicAuth = vgEnableBasicAuth;
    this.vgEnableHttps = vgEnableHttps;
  }

  /**
   * Returns rootView unchanged, the same object that was given to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with a null parent and no attaching; the returned root is
   * detached and its layout params stay unset until it is added to a container.
   */
  @NonNull
  public static OnboardingPageSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true and a null parent the addView
   * call throws NullPointerException.
   */
  @NonNull
  public static OnboardingPageSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater even when the caller asks to attach, so the inflater returns
    // the layout's own root; the parent argument still lets it create matching layout params.
    View root = inflater.inflate(R.layout.onboarding_page_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookups happen after the optional addView, so a failure in bind leaves root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static OnboardingPageSecurityBinding bind(@NonNull View rootView) {
    // Kept outside the labeled block so that the code after it can still read the id of the failed
    // lookup.
    int id;
    // Every failed lookup breaks to the end of this block; the return inside is reached only when
    // the twenty lookups all succeed.
    missingId: {
      id = R.id.edt_basic_auth_login;
      // findChildViewById yields null when no view has this id; assigning its generic result to
      // DefaultTextInputEditText adds a cast, so a view of another class under the same id throws
      // ClassCastException instead.
      DefaultTextInputEditText edtBasicAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtBasicAuthLogin == null) {
        break missingId;
      }

      id = R.id.edt_basic_auth_pwd;
      DefaultTextInputEditText edtBasicAuthPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtBasicAuthPwd == null) {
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

      id = R.id.sw_enable_basic_auth;
      SwitchCompat swEnableBasicAuth = ViewBindings.findChildViewById(rootView, id);
      if (swEnableBasicAuth == null) {
        break missingId;
      }

      id = R.id.sw_enable_https;
      SwitchCompat swEnableHttps = ViewBindings.findChildViewById(rootView, id);
      if (swEnableHttps == null) {
        break missingId;
      }

      id = R.id.til_basic_auth_login;
      TextInputLayout tilBasicAuthLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilBasicAuthLogin == null) {
        break missingId;
      }

      id = R.id.til_basic_auth_pwd;
      TextInputLayout tilBasicAuthPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilBasicAuthPwd == null) {
        break missingId;
      }

      id = R.id.tv_enable_basic_auth;
      DefaultTextView tvEnableBasicAuth = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableBasicAuth == null) {
        break missingId;
      }

      id = R.id.tv_enable_https;
      DefaultTextView tvEnableHttps = ViewBindings.findChildViewById(rootView, id);
      if (tvEnableHttps == null) {
        break missingId;
      }

      id = R.id.tv_welcome_first_profile_message;
      DefaultTextView tvWelcomeFirstProfileMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFirstProfileMessage == null) {
        break missingId;
      }

      // The id ends in _2 while the field drops the underscore; both messages are required and are
      // looked up separately.
      id = R.id.tv_welcome_first_profile_message_2;
      DefaultTextView tvWelcomeFirstProfileMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFirstProfileMessage2 == null) {
        break missingId;
      }

      id = R.id.tv_welcome_first_profile_title;
      DefaultTextView tvWelcomeFirstProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcomeFirstProfileTitle == null) {
        break missingId;
      }

      id = R.id.vg_enable_basic_auth;
      ConstraintLayout vgEnableBasicAuth = ViewBindings.findChildViewById(rootView, id);
      if (vgEnableBasicAuth == null) {
        break missingId;
      }

      id = R.id.vg_enable_https;
      ConstraintLayout vgEnableHttps = ViewBindings.findChildViewById(rootView, id);
      if (vgEnableHttps == null) {
        break missingId;
      }

      // Hands the checked references to the constructor in its parameter order; the cast of
      // rootView throws if the layout root is not a ConstraintLayout.
      return new OnboardingPageSecurityBinding((ConstraintLayout) rootView, edtBasicAuthLogin,
          edtBasicAuthPwd, guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight,
          guidelineTop, parallaxContent, svContent, swEnableBasicAuth, swEnableHttps,
          tilBasicAuthLogin, tilBasicAuthPwd, tvEnableBasicAuth, tvEnableHttps,
          tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileMessage2, tvWelcomeFirstProfileTitle,
          vgEnableBasicAuth, vgEnableHttps);
    }
    // Resolves the id left in the variable to its resource name; for instance, if sw_enable_https
    // and vg_enable_https were both missing, the loop stops at sw_enable_https, so only that name
    // is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // A single missing view ends the whole bind call; the message names just that one resource.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
