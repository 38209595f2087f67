/*
 * Wraps the onboarding confirmation page's layout and hands callers typed references to its child
 * views. Callers get a binding from one of the two inflate methods or from bind; both inflate
 * methods end in bind. bind looks up every required view by ID and fails fast when any is absent.
 * It then passes the views to the constructor, which only stores them in final fields. getRoot
 * exposes the layout root so a host can attach or return it.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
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
 * Holds one final reference per view of the page; once an instance exists, none of its fields
 * change.
 */
public final class OnboardingPageConfirmationBinding implements ViewBinding {

  /**
   * The layout root, cast to ConstraintLayout in bind; getRoot returns this same object, so a root
   * of any other type makes bind throw ClassCastException before an instance is built.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Card containers found by the ids cv_octoeverywhere and cv_tsd; each has an image (iv_*) and a
   * text (tv_*) field with the same suffix.
   */
  @NonNull
  public final CardView cvOctoeverywhere;

  @NonNull
  public final CardView cvTsd;

  /**
   * Editable text fields of the form. They are looked up by the edt_* ids in the same order they
   * are declared here, so adding one means touching the field list, the constructor and bind
   * together.
   */
  @NonNull
  public final DefaultTextInputEditText edtApiKey;

  @NonNull
  public final DefaultTextInputEditText edtBasicAuthLogin;

  @NonNull
  public final DefaultTextInputEditText edtBasicAuthPwd;

  @NonNull
  public final DefaultTextInputEditText edtCredentialsLogin;

  @NonNull
  public final DefaultTextInputEditText edtCredentialsPwd;

  @NonNull
  public final DefaultTextInputEditText edtLocalIp;

  @NonNull
  public final DefaultTextInputEditText edtLocalPort;

  @NonNull
  public final DefaultTextInputEditText edtProfileName;

  @NonNull
  public final DefaultTextInputEditText edtPublicIp;

  @NonNull
  public final DefaultTextInputEditText edtPublicPort;

  @NonNull
  public final DefaultTextInputEditText edtSshLogin;

  @NonNull
  public final DefaultTextInputEditText edtSshPort;

  @NonNull
  public final DefaultTextInputEditText edtSshPwd;

  /**
   * Guidelines found by guideline_* ids; as views in the layout they are resolved like any other
   * child, and a missing one aborts bind even though nothing here reads them.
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
  public final AppCompatImageView ivOctoeverywhere;

  @NonNull
  public final AppCompatImageView ivProfileImage;

  @NonNull
  public final AppCompatImageView ivTsd;

  /**
   * Lottie animation view whose resource id is parallaxContent in camel case rather than the snake
   * case used by every other id here, so renaming it in the layout must keep the R.id name in bind
   * in step.
   */
  @NonNull
  public final LottieAnimationView parallaxContent;

  /**
   * Scroll container found by sv_content.
   */
  @NonNull
  public final ScrollView svContent;

  /**
   * Toggles found by sw_enable_basic_auth and sw_enable_https; each sits next to a tv_enable_*
   * label and a vg_enable_* group with the same suffix.
   */
  @NonNull
  public final SwitchCompat swEnableBasicAuth;

  @NonNull
  public final SwitchCompat swEnableHttps;

  /**
   * TextInputLayout wrappers found by the til_* ids; their suffixes match the edt_* fields one for
   * one.
   */
  @NonNull
  public final TextInputLayout tilApiKey;

  @NonNull
  public final TextInputLayout tilBasicAuthLogin;

  @NonNull
  public final TextInputLayout tilBasicAuthPwd;

  @NonNull
  public final TextInputLayout tilCredentialsLogin;

  @NonNull
  public final TextInputLayout tilCredentialsPwd;

  @NonNull
  public final TextInputLayout tilLocalIp;

  @NonNull
  public final TextInputLayout tilLocalPort;

  @NonNull
  public final TextInputLayout tilProfileName;

  @NonNull
  public final TextInputLayout tilPublicIp;

  @NonNull
  public final TextInputLayout tilPublicPort;

  @NonNull
  public final TextInputLayout tilSshLogin;

  @NonNull
  public final TextInputLayout tilSshPort;

  @NonNull
  public final TextInputLayout tilSshPwd;

  /**
   * Text views found by tv_* ids, covering the two toggle labels, the two card labels and the
   * welcome title and message.
   */
  @NonNull
  public final DefaultTextView tvEnableBasicAuth;

  @NonNull
  public final DefaultTextView tvEnableHttps;

  @NonNull
  public final DefaultTextView tvOctoeverywhere;

  @NonNull
  public final DefaultTextView tvTsd;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileMessage;

  @NonNull
  public final DefaultTextView tvWelcomeFirstProfileTitle;

  /**
   * Inner ConstraintLayout groups for the two toggle rows, distinct from rootView even though they
   * share its type.
   */
  @NonNull
  public final ConstraintLayout vgEnableBasicAuth;

  @NonNull
  public final ConstraintLayout vgEnableHttps;

  public OnboardingPageConfirmationBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvOctoeverywhere, @NonNull CardView cvTsd,
      @NonNull DefaultTextInputEditText edtApiKey, @NonNull DefaultTextInputEditText edtBasicAuthLogin,
      @NonNull DefaultTextInputEditText edtBasicAuthPwd,
      @NonNull DefaultTextInputEditText edtCredentialsLogin,
      @NonNull DefaultTextInputEditText edtCredentialsPwd,
      @NonNull DefaultTextInputEditText edtLocalIp, @NonNull DefaultTextInputEditText edtLocalPort,
      @NonNull DefaultTextInputEditText edtProfileName,
      @NonNull DefaultTextInputEditText edtPublicIp, @NonNull DefaultTextInputEditText edtPublicPort,
      @NonNull DefaultTextInputEditText edtSshLogin, @NonNull DefaultTextInputEditText edtSshPort,
      @NonNull DefaultTextInputEditText edtSshPwd, @NonNull Guideline guidelineBottom,
      @NonNull Guideline guidelineCenter, @NonNull Guideline guidelineLeft,
      @NonNull Guideline guidelineRight, @NonNull Guideline guidelineTop,
      @NonNull AppCompatImageView ivOctoeverywhere, @NonNull AppCompatImageView ivProfileImage,
      @NonNull AppCompatImageView ivTsd, @NonNull LottieAnimationView parallaxContent,
      @NonNull ScrollView svContent, @NonNull SwitchCompat swEnableBasicAuth,
      @NonNull SwitchCompat swEnableHttps, @NonNull TextInputLayout tilApiKey,
      @NonNull TextInputLayout tilBasicAuthLogin, @NonNull TextInputLayout tilBasicAuthPwd,
      @NonNull TextInputLayout tilCredentialsLogin, @NonNull TextInputLayout tilCredentialsPwd,
      @NonNull TextInputLayout tilLocalIp, @NonNull TextInputLayout tilLocalPort,
      @NonNull TextInputLayout tilProfileName, @NonNull TextInputLayout tilPublicIp,
      @NonNull TextInputLayout tilPublicPort, @NonNull TextInputLayout tilSshLogin,
      @NonNull TextInputLayout tilSshPort, @NonNull TextInputLayout tilSshPwd,
      @NonNull DefaultTextView tvEnableBasicAuth, @NonNull DefaultTextView tvEnableHttps,
      @NonNull DefaultTextView tvOctoeverywhere, @NonNull DefaultTextView tvTsd,
      @NonNull DefaultTextView tvWelcomeFirstProfileMessage,
      @NonNull DefaultTextView tvWelcomeFirstProfileTitle,
      @NonNull ConstraintLayout vgEnableBasicAuth, @NonNull ConstraintLayout vgEnableHttps) {
    this.rootView = rootView;
    this.cvOctoeverywhere = cvOctoeverywhere;
    this.cvTsd = cvTsd;
    this.edtApiKey = edtApiKey;
    this.edtBasicAuthLogin = edtBasicAuthLogin;
    this.edtBasicAuthPwd = edtBasicAuthPwd;
    this.edtCredentialsLogin = edtCredentialsLogin;
    this.edtCredentialsPwd = edtCredentialsPwd;
    this.edtLocalIp = edtLocalIp;
    this.edtLocalPort = edtLocalPort;
    this.edtProfileName = edtProfileName;
    this.edtPublicIp = edtPublicIp;
    this.edtPublicPort = edtPublicPort;
    this.edtSshLogin = edtSshLogin;
    this.edtSshPort = edtSshPort;
    this.edtSshPwd = edtSshPwd;
    this.guidelineBottom = guidelineBottom;
    this.guidelineCenter = guidelineCenter;
    this.guidelineLeft = guidelineLeft;
    this.guidelineRight = guidelineRight;
    this.guidelineTop = guidelineTop;
    this.ivOctoeverywhere = ivOctoeverywhere;
    this.ivProfileImage = ivProfileImage;
    this.ivTsd = ivTsd;
    this.parallaxContent = parallaxContent;
    this.svContent = svContent;
    this.swEnableBasicAuth = swEnableBasicAuth;
    this.swEnableHttps = swEnableHttps;
    this.tilApiKey = tilApiKey;
    this.tilBasicAuthLogin = tilBasicAuthLogin;
    this.tilBasicAuthPwd = tilBasicAuthPwd;
    this.tilCredentialsLogin = tilCredentialsLogin;
    this.tilCredentialsPwd = tilCredentialsPwd;
    this.tilLocalIp = tilLocalIp;
    this.tilLocalPort = tilLocalPort;
    this.tilProfileName = tilProfileName;
    this.tilPublicIp = tilPublicIp;
    this.tilPublicPort = tilPublicPort;
    this.tilSshLogin = tilSshLogin;
    this.tilSshPort = tilSshPort;
    this.tilSshPwd = tilSshPwd;
    this.tvEnableBasicAuth = tvEnableBasicAuth;
    this.tvEnableHttps = tvEnableHttps;
    this.tvOctoeverywhere = tvOctoeverywhere;
    this.tvTsd = tvTsd;
    this.tvWelcomeFirstProfileMessage = tvWelcomeFirstProfileMessage;
    this.tvWelcomeFirstProfileTitle = tvWelcomeFirstProfileTitle;
    this.vgEnableBasicAuth = vgEnableBasicAuth;
    this.vgEnableHttps = vgEnableHttps;
  }

  /**
   * Satisfies ViewBinding by returning the stored root, typed as ConstraintLayout rather than View
   * so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflating with no parent and no attaching; with a null parent the inflater has no
   * parent to build layout params from, so the root's layout_* attributes from XML are not applied
   * until a container adds it.
   */
  @NonNull
  public static OnboardingPageConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the page, optionally adds it to parent, and binds it. Passing a parent with
   * attachToParent false still lets the inflater build layout params for the root from that
   * parent. Passing true with a null parent reaches parent.addView and throws
   * NullPointerException.
   */
  @NonNull
  public static OnboardingPageConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false. With true the inflater would return the parent
    // rather than the layout root, and bind would then search and cast the wrong view. Attaching
    // by hand below keeps root as the page's own ConstraintLayout.
    View root = inflater.inflate(R.layout.onboarding_page_confirmation, parent, false);
    if (attachToParent) {
      // Adds the root after inflation so the binding returned still wraps the page root whether or
      // not it was attached.
      parent.addView(root);
    }
    // Lookups and the missing-view check happen in bind, so both inflate paths and direct binding
    // share one failure behavior.
    return bind(root);
  }

  /**
   * Binds an already inflated view tree, for example one inflated elsewhere. It looks up each
   * required id in a fixed order, and the first lookup that returns null leaves the labeled block.
   * The error then names that id. If every lookup succeeds, it builds the binding.
   */
  @NonNull
  public static OnboardingPageConfirmationBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it is still in scope after a break; it always holds
    // the id of the lookup that was running when the block was left.
    int id;
    // Labeled block used as a single exit for every failed lookup. Any break skips the constructor
    // call and lands on the exception code after the block.
    missingId: {
    id = R.id.cv_octoeverywhere;
    // findChildViewById returns null when no matching view is found under rootView. Its result is
    // typed by the assignment, so a view with this id but of another class would fail with
    // ClassCastException here rather than with the missing-view error.
    CardView cvOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
    // A null result stops the scan at once; for example, if cv_octoeverywhere is absent, id still
    // equals R.id.cv_octoeverywhere and no later ids are tried.
    if (cvOctoeverywhere == null) {
      break missingId;
    }

    id = R.id.cv_tsd;
    CardView cvTsd = ViewBindings.findChildViewById(rootView, id);
    if (cvTsd == null) {
      break missingId;
    }

    id = R.id.edt_api_key;
    DefaultTextInputEditText edtApiKey = ViewBindings.findChildViewById(rootView, id);
    if (edtApiKey == null) {
      break missingId;
    }

    id = R.id.edt_basic_auth_login;
    DefaultTextInputEditText edtBasicAuthLogin = ViewBindings.findChildViewById(rootView, id);
    if (edtBasicAuthLogin == null) {
      break missingId;
    }

    id = R.id.edt_basic_auth_pwd;
    DefaultTextInputEditText edtBasicAuthPwd = ViewBindings.findChildViewById(rootView, id);
    if (edtBasicAuthPwd == null) {
      break missingId;
    }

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

    // Same pattern for each id. If edt_local_ip were missing, every earlier lookup would have
    // passed and the exception would name edt_local_ip, since id was set just before this lookup.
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

    id = R.id.edt_profile_name;
    DefaultTextInputEditText edtProfileName = ViewBindings.findChildViewById(rootView, id);
    if (edtProfileName == null) {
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

    id = R.id.edt_ssh_login;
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

    id = R.id.iv_octoeverywhere;
    AppCompatImageView ivOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
    if (ivOctoeverywhere == null) {
      break missingId;
    }

    id = R.id.iv_profile_image;
    AppCompatImageView ivProfileImage = ViewBindings.findChildViewById(rootView, id);
    if (ivProfileImage == null) {
      break missingId;
    }

    id = R.id.iv_tsd;
    AppCompatImageView ivTsd = ViewBindings.findChildViewById(rootView, id);
    if (ivTsd == null) {
      break missingId;
    }

    // Uses the camel-case id parallaxContent, so the string in the error for this view differs in
    // style from the snake-case names of the others.
    id = R.id.parallaxContent;
    LottieAnimationView parallaxContent = ViewBindings.findChildViewById(rootView, id);
    if (parallaxContent == null) {
      break missingId;
    }

    // The scroll container is required like every other view; the page fails to bind without it
    // even if no caller uses svContent.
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

    id = R.id.til_api_key;
    TextInputLayout tilApiKey = ViewBindings.findChildViewById(rootView, id);
    if (tilApiKey == null) {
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

    id = R.id.til_profile_name;
    TextInputLayout tilProfileName = ViewBindings.findChildViewById(rootView, id);
    if (tilProfileName == null) {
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

    id = R.id.tv_octoeverywhere;
    DefaultTextView tvOctoeverywhere = ViewBindings.findChildViewById(rootView, id);
    if (tvOctoeverywhere == null) {
      break missingId;
    }

    id = R.id.tv_tsd;
    DefaultTextView tvTsd = ViewBindings.findChildViewById(rootView, id);
    if (tvTsd == null) {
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

    id = R.id.vg_enable_basic_auth;
    ConstraintLayout vgEnableBasicAuth = ViewBindings.findChildViewById(rootView, id);
    if (vgEnableBasicAuth == null) {
      break missingId;
    }

    // Final lookup; reaching the return below means every required id was found, so no constructor
    // argument from this path is null.
    id = R.id.vg_enable_https;
    ConstraintLayout vgEnableHttps = ViewBindings.findChildViewById(rootView, id);
    if (vgEnableHttps == null) {
      break missingId;
    }

    // Casts the root to ConstraintLayout; passing a root of another type throws ClassCastException
    // here, after all child lookups have succeeded. The argument order must match the
    // constructor's parameter order, because several parameters share a type and a swap would
    // still compile.
    return new OnboardingPageConfirmationBinding((ConstraintLayout) rootView, cvOctoeverywhere,
        cvTsd, edtApiKey, edtBasicAuthLogin, edtBasicAuthPwd, edtCredentialsLogin,
        edtCredentialsPwd, edtLocalIp, edtLocalPort, edtProfileName, edtPublicIp, edtPublicPort,
        edtSshLogin, edtSshPort, edtSshPwd, guidelineBottom, guidelineCenter, guidelineLeft,
        guidelineRight, guidelineTop, ivOctoeverywhere, ivProfileImage, ivTsd, parallaxContent,
        svContent, swEnableBasicAuth, swEnableHttps, tilApiKey, tilBasicAuthLogin, tilBasicAuthPwd,
        tilCredentialsLogin, tilCredentialsPwd, tilLocalIp, tilLocalPort, tilProfileName,
        tilPublicIp, tilPublicPort, tilSshLogin, tilSshPort, tilSshPwd, tvEnableBasicAuth,
        tvEnableHttps, tvOctoeverywhere, tvTsd, tvWelcomeFirstProfileMessage,
        tvWelcomeFirstProfileTitle, vgEnableBasicAuth, vgEnableHttps);
    }
    // Only reached through a break. getResourceName turns the failing numeric id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with NullPointerException instead of returning null, so a layout that lacks a required
    // view is reported when binding happens, not later at first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
