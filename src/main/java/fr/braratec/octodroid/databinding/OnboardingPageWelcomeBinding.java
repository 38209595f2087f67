/*
 * Wraps the onboarding_page_welcome layout and gives typed access to its five guidelines, a
 * backup-from-account image, its ConstraintLayout container and label, a Lottie animation, a
 * scroll view and two welcome text views. Callers reach it either through inflate, which creates
 * the tree and forwards it to bind, or by calling bind on an existing tree. bind checks every
 * child id in order and constructs the object only when all twelve are present.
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

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Each field refers to the live view in the hierarchy under rootView, so anything changed through
 * it shows in the displayed layout.
 */
public final class OnboardingPageWelcomeBinding implements ViewBinding {
  /**
   * Root of the page: the View passed to bind, cast to ConstraintLayout, and what getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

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
  public final AppCompatImageView ivBackupFromAccount;

  /**
   * Typed as ConstraintLayout, so code using it gets that class, not a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llBackupFromAccount;

  @NonNull
  public final LottieAnimationView parallaxContent;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final DefaultTextView tvBackupFromAccount;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  /**
   * Stores the thirteen views without lookups or null checks; going through bind is what ensures
   * they all come from one tree.
   */
  public OnboardingPageWelcomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guidelineBottom, @NonNull Guideline guidelineCenter,
      @NonNull Guideline guidelineLeft, @NonNull Guideline guidelineRight,
      @NonNull Guideline guidelineTop, @NonNull AppCompatImageView ivBackupFromAccount,
      @NonNull ConstraintLayout llBackupFromAccount, @NonNull LottieAnimationView parallaxContent,
      @NonNull ScrollView svContent, @NonNull DefaultTextView tvBackupFromAccount,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle) {
    this.rootView = rootView;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivBackupFromAccount = ivBackupFromAccount;
    this.llBackupFromAccount = llBackupFromAccount;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.tvBackupFromAccount = tvBackupFromAccount;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingPageWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingPageWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while passing false still yields layout params suited to parent, and attaching
    // happens only through the check below.
    View root = inflater.inflate(R.layout.onboarding_page_welcome, parent, false);
    // parent has to be non-null whenever attachToParent is true, since addView is invoked on it;
    // the root is attached before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingPageWelcomeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // Assigning id before each lookup means the throw below always reports the view that broke out
    // of the block. Example: if ll_backup_from_account is missing, six lookups pass, id becomes
    // R.id.ll_backup_from_account, the result is null, and the break carries that id to the throw.
    missingId: {
      id = R.id.guideline_bottom;
      // The search covers rootView's descendants only, never the root view itself.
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

      id = R.id.iv_backup_from_account;
      AppCompatImageView ivBackupFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivBackupFromAccount == null) {
        break missingId;
      }

      id = R.id.ll_backup_from_account;
      ConstraintLayout llBackupFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (llBackupFromAccount == null) {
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

      id = R.id.tv_backup_from_account;
      DefaultTextView tvBackupFromAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvBackupFromAccount == null) {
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

      // Reached only after all twelve lookups return views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new OnboardingPageWelcomeBinding((ConstraintLayout) rootView, guidelineBottom,
          guidelineCenter, guidelineLeft, guidelineRight, guidelineTop, ivBackupFromAccount,
          llBackupFromAccount, parallaxContent, svContent, tvBackupFromAccount,
          tvWelcomeFirstProfileMessage, tvWelcomeFirstProfileTitle);
    }
    // The id is turned into its "<package>:id/<name>" form so the exception names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
