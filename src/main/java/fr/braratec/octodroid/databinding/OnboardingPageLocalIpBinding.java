/*
 * Holds typed references to the views of the onboarding_page_local_ip layout: IP and port inputs
 * with their TextInputLayout wrappers, an image view inside a nested ConstraintLayout, a
 * ScrollView, a Lottie animation view, five guidelines and two text views. Either inflate method
 * inflates that layout and forwards the root to bind, which resolves sixteen views in all: the
 * root plus fifteen children found by id. It builds the binding only if none is missing, otherwise
 * it throws, so a returned instance never has an unresolved view.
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

public final class OnboardingPageLocalIpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultTextInputEditText edtLocalIp;

  @NonNull
  public final DefaultTextInputEditText edtLocalPort;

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
  public final AppCompatImageView ivLocalIp;

  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilLocalIp;

  @NonNull
  public final TextInputLayout tilLocalPort;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  /**
   * A second ConstraintLayout, found by bind under R.id.vg_local_ip inside the root; it is a
   * different object from rootView.
   */
  @NonNull
  public final ConstraintLayout vgLocalIp;

  public OnboardingPageLocalIpBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultTextInputEditText edtLocalIp, @NonNull DefaultTextInputEditText edtLocalPort,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView ivLocalIp,
      @NonNull LottieAnimationView parallaxContent, @NonNull ScrollView svContent,
      @NonNull TextInputLayout tilLocalIp, @NonNull TextInputLayout tilLocalPort,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle, @NonNull ConstraintLayout vgLocalIp) {
    this.rootView = rootView;
    this.edtLocalIp = edtLocalIp;
    this.edtLocalPort = edtLocalPort;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivLocalIp = ivLocalIp;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tilLocalIp = tilLocalIp;
    this.tilLocalPort = tilLocalPort;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
    this.vgLocalIp = vgLocalIp;
  }

  /**
   * Narrows the View return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment; the root then gets no parent-derived layout
   * params, and placing it on screen is left to the caller.
   */
  @NonNull
  public static OnboardingPageLocalIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach even when attachToParent is true, so that it returns the
   * layout root rather than the parent; the parent, when given, still shapes the layout params.
   * addView performs the attachment, and bind runs on the root in both cases.
   */
  @NonNull
  public static OnboardingPageLocalIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.onboarding_page_local_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageLocalIpBinding bind(@NonNull View rootView) {
    // Kept outside the labelled block so that its last value survives a break and identifies the
    // failing lookup.
    int id;
    // The fifteen lookups run in a fixed order, and each null result breaks out at once, so only
    // the first missing id is reported. For example, if edt_local_ip and edt_local_port exist but
    // guideline_bottom does not, the third step breaks with id equal to R.id.guideline_bottom.
    missingId: {
      id = R.id.edt_local_ip;
      DefaultTextInputEditText edtLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (edtLocalIp == null) {
        break missingId;
      }

      id = R.id.edt_local_port;
      DefaultTextInputEditText edtLocalPort = ViewBindings.findChildViewById(rootView, id);
      if (edtLocalPort == null) {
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

      id = R.id.iv_local_ip;
      AppCompatImageView ivLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (ivLocalIp == null) {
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

      id = R.id.til_local_ip;
      TextInputLayout tilLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (tilLocalIp == null) {
        break missingId;
      }

      id = R.id.til_local_port;
      TextInputLayout tilLocalPort = ViewBindings.findChildViewById(rootView, id);
      if (tilLocalPort == null) {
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

      // Last lookup: a layout that lacks only vg_local_ip passes the first fourteen steps and
      // still fails here.
      id = R.id.vg_local_ip;
      ConstraintLayout vgLocalIp = ViewBindings.findChildViewById(rootView, id);
      if (vgLocalIp == null) {
        break missingId;
      }

      // Runs only when all fifteen lookups succeeded; the cast of rootView to ConstraintLayout
      // throws ClassCastException if the root is of another type.
      return new OnboardingPageLocalIpBinding((ConstraintLayout) rootView, edtLocalIp, edtLocalPort,
          guidelineBottom, guidelineCenter, guidelineLeft, guidelineRight, guidelineTop, ivLocalIp,
          parallaxContent, svContent, tilLocalIp, tilLocalPort, tvWelcomeFirstProfileMessage,
          tvWelcomeFirstProfileTitle, vgLocalIp);
    }
    // Turns the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so a layout that no longer matches these
    // ids surfaces at bind time rather than when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
