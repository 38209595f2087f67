/*
 * Holds typed references to the views of the onboarding_page_public_ip layout so callers can reach
 * them without repeated id lookups. Both inflate overloads end in bind. bind looks up each
 * required view id in a fixed order and either builds the binding with all nineteen references or
 * throws, naming the first id it could not find. getRoot hands back the outer ConstraintLayout,
 * which is the view a caller places on screen. Every field is final and set once in the
 * constructor, so one instance describes exactly one inflated view tree.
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
import fr.braratec.octodroid.ui.view.action.DefaultButton;
import fr.braratec.octodroid.ui.view.edit.DefaultTextInputEditText;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Implements ViewBinding so code that only needs the root view can use this page without knowing
 * its concrete type.
 */
public final class OnboardingPagePublicIpBinding implements ViewBinding {
  /**
   * Outer view of the inflated layout; bind casts the view it receives to ConstraintLayout, so a
   * layout with a different root type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DefaultButton btnOctoeverwhereReadMore;

  @NonNull
  public final DefaultTextInputEditText edtPublicIp;

  @NonNull
  public final DefaultTextInputEditText edtPublicPort;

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
  public final AppCompatImageView ivPublicIp;

  /**
   * Typed as a LottieAnimationView; its id parallaxContent is the only one here written in camel
   * case, and bind still treats it as required like every other id.
   */
  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextInputLayout tilPublicIp;

  @NonNull
  public final TextInputLayout tilPublicPort;

  @NonNull
  public final DefaultTextView tvOctoeverywhereTip;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  @NonNull
  public final ConstraintLayout vgPublicIp;

  @NonNull
  public final ConstraintLayout vgTipOctoeverywhere;

  /**
   * Stores the given references as they are and checks none of them, so only bind guarantees that
   * each field was actually found in the layout.
   */
  public OnboardingPagePublicIpBinding(@NonNull ConstraintLayout rootView,
      @NonNull DefaultButton btnOctoeverwhereReadMore,
      @NonNull DefaultTextInputEditText edtPublicIp,
      @NonNull DefaultTextInputEditText edtPublicPort, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivPublicIp, @NonNull LottieAnimationView parallaxContent,
      @NonNull ScrollView svContent, @NonNull TextInputLayout tilPublicIp,
      @NonNull TextInputLayout tilPublicPort, @NonNull DefaultTextView tvOctoeverywhereTip,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle, @NonNull ConstraintLayout vgPublicIp,
      @NonNull ConstraintLayout vgTipOctoeverywhere) {
    this.rootView = rootView;
    this.btnOctoeverwhereReadMore = btnOctoeverwhereReadMore;
    this.edtPublicIp = edtPublicIp;
    this.edtPublicPort = edtPublicPort;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivPublicIp = ivPublicIp;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tilPublicIp = tilPublicIp;
    this.tilPublicPort = tilPublicPort;
    this.tvOctoeverywhereTip = tvOctoeverywhereTip;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
    this.vgPublicIp = vgPublicIp;
    this.vgTipOctoeverywhere = vgTipOctoeverywhere;
  }

  /**
   * Returns the same view that bind received and cast, not a copy or a child.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has no container to build layout params from, so the root's
   * layout_ attributes are not applied until the caller adds it somewhere.
   */
  @NonNull
  public static OnboardingPagePublicIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static OnboardingPagePublicIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the root's layout params, while false stops it from
    // attaching; attaching manually afterwards keeps root pointing at the layout's own root
    // instead of at parent, which the inflater returns when it attaches.
    View root = inflater.inflate(R.layout.onboarding_page_public_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so with attachToParent true a missing view throws only after the
    // root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static OnboardingPagePublicIpBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // returned null.
    int id;
    // Each lookup breaks out of this block on null and skips the return; control reaches the
    // constructor only when all eighteen child views are found.
    missingId: {
      id = R.id.btn_octoeverwhere_read_more;
      // The assignment to a DefaultButton variable inserts a cast from the generic return type, so
      // a view of another type carrying this id fails with ClassCastException rather than
      // returning null.
      DefaultButton btnOctoeverwhereReadMore = ViewBindings.findChildViewById(rootView, id);
      if (btnOctoeverwhereReadMore == null) {
        break missingId;
      }

      id = R.id.edt_public_ip;
      DefaultTextInputEditText edtPublicIp = ViewBindings.findChildViewById(rootView, id);
      if (edtPublicIp == null) {
        break missingId;
      }

      id = R.id.edt_public_port;
      DefaultTextInputEditText edtPublicPort = ViewBindings.findChildViewById(rootView, id);
      if (edtPublicPort == null) {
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

      id = R.id.iv_public_ip;
      AppCompatImageView ivPublicIp = ViewBindings.findChildViewById(rootView, id);
      if (ivPublicIp == null) {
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

      id = R.id.til_public_ip;
      TextInputLayout tilPublicIp = ViewBindings.findChildViewById(rootView, id);
      if (tilPublicIp == null) {
        break missingId;
      }

      id = R.id.til_public_port;
      TextInputLayout tilPublicPort = ViewBindings.findChildViewById(rootView, id);
      if (tilPublicPort == null) {
        break missingId;
      }

      id = R.id.tv_octoeverywhere_tip;
      DefaultTextView tvOctoeverywhereTip = ViewBindings.findChildViewById(rootView, id);
      if (tvOctoeverywhereTip == null) {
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

      id = R.id.vg_public_ip;
      ConstraintLayout vgPublicIp = ViewBindings.findChildViewById(rootView, id);
      if (vgPublicIp == null) {
        break missingId;
      }

      id = R.id.vg_tip_octoeverywhere;
      ConstraintLayout vgTipOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
      if (vgTipOctoeverywhere == null) {
        break missingId;
      }

      // The cast requires the layout root itself to be a ConstraintLayout.
      return new OnboardingPagePublicIpBinding((ConstraintLayout) rootView,
          btnOctoeverwhereReadMore, edtPublicIp, edtPublicPort, guidelineBottom, guidelineCenter,
          guidelineLeft, guidelineRight, guidelineTop, ivPublicIp, parallaxContent, svContent,
          tilPublicIp, tilPublicPort, tvOctoeverywhereTip, tvWelcomeFirstProfileMessage,
          tvWelcomeFirstProfileTitle, vgPublicIp, vgTipOctoeverywhere);
    }
    // Turns the numeric id into its resource name for the message; for example, if edt_public_port
    // and tv_octoeverywhere_tip were both absent, id would still hold R.id.edt_public_port, the
    // earlier lookup, and only that name would be reported.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports a single missing id per call, the first in lookup order, not a full list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
