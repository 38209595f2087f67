/*
 * Wraps the onboarding_page_ssh layout and gives typed access to its login, port and password
 * inputs, their TextInputLayout wrappers, five guidelines, a Lottie animation, a scroll view and
 * two text views. Both inflate overloads build the view tree and then hand it to bind. bind looks
 * up every child by id and runs the constructor only once all of them are found. The object holds
 * nothing but final view references, so it stays usable for as long as the views themselves are
 * kept.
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

/**
 * Each field points at the live view inside the hierarchy under rootView, not a copy, so anything
 * set through a field shows on screen.
 */
public final class OnboardingPageSshBinding implements ViewBinding {
  /**
   * Top of the layout: the View passed to bind, cast to ConstraintLayout, and the value getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextInputEditText edtSshLogin;

  @NonNull
  public final DefaultTextInputEditText edtSshPort;

  @NonNull
  public final DefaultTextInputEditText edtSshPwd;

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

  @NonNull
  public final TextInputLayout tilSshLogin;

  @NonNull
  public final TextInputLayout tilSshPort;

  @NonNull
  public final TextInputLayout tilSshPwd;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  /**
   * Only stores its arguments and does no lookups or checks; bind is the path that ensures every
   * argument was found under the same root.
   */
  public OnboardingPageSshBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextInputEditText edtSshLogin, @NonNull DefaultTextInputEditText edtSshPort,
      @NonNull DefaultTextInputEditText edtSshPwd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull LottieAnimationView parallaxContent, @NonNull ScrollView svContent,
      @NonNull TextInputLayout tilSshLogin, @NonNull TextInputLayout tilSshPort,
      @NonNull TextInputLayout tilSshPwd, @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.edtSshLogin = edtSshLogin;
    this.edtSshPort = edtSshPort;
    this.edtSshPwd = edtSshPwd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tilSshLogin = tilSshLogin;
    this.tilSshPort = tilSshPort;
    this.tilSshPwd = tilSshPwd;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageSshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageSshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that match
    // parent, while the add step stays with the check below.
    View root = inflater.inflate(R.layout.onboarding_page_ssh, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the root is added before bind inspects it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageSshBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Each step writes id before searching, so when a break leaves the labelled block, id still
    // holds the view that was not found, and later views go unchecked. Example: if edt_ssh_port is
    // absent, edt_ssh_login is found, id becomes R.id.edt_ssh_port, the lookup returns null, and
    // control jumps to the throw with that id.
    missingId: {
      id = R.id.edt_ssh_login;
      // findChildViewById searches the views below rootView, not rootView itself, so a matching id
      // on the root would not count.
      DefaultTextInputEditText edtSshLogin = ViewBindings.findChildViewById(rootView, id);
      if (edtSshLogin == null) {
        break missingId;
      }

      id = R.id.edt_ssh_port;
      DefaultTextInputEditText edtSshPort = ViewBindings.findChildViewById(rootView, id);
      if (edtSshPort == null) {
        break missingId;
      }

      id = R.id.edt_ssh_pwd;
      DefaultTextInputEditText edtSshPwd = ViewBindings.findChildViewById(rootView, id);
      if (edtSshPwd == null) {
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

      id = R.id.til_ssh_login;
      TextInputLayout tilSshLogin = ViewBindings.findChildViewById(rootView, id);
      if (tilSshLogin == null) {
        break missingId;
      }

      id = R.id.til_ssh_port;
      TextInputLayout tilSshPort = ViewBindings.findChildViewById(rootView, id);
      if (tilSshPort == null) {
        break missingId;
      }

      id = R.id.til_ssh_pwd;
      TextInputLayout tilSshPwd = ViewBindings.findChildViewById(rootView, id);
      if (tilSshPwd == null) {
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

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // hierarchy's root is not a ConstraintLayout.
      return new OnboardingPageSshBinding((ConstraintLayout) rootView, edtSshLogin, edtSshPort,
          edtSshPwd, guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight, guidelineTop,
          parallaxContent, svContent, tilSshLogin, tilSshPort, tilSshPwd, tvWelcomeFirstProfileMessage,
          tvWelcomeFirstProfileTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message reads
    // like "Missing required view with ID: <package>:id/edt_ssh_port" rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
