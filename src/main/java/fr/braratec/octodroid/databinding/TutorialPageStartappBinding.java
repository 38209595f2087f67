/*
 * Keeps direct references to the views of the tutorial_page_startapp layout, so callers avoid
 * repeated lookups. Callers get an instance from inflate, which builds the view tree and passes it
 * to bind, or they call bind on a tree that already exists. bind finds each required child in a
 * fixed order and then calls the constructor; if a child is absent, it throws and names that
 * child's id. All fields are final and set once, so each instance stays tied to one view tree.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

/**
 * Implements ViewBinding, so generic code can reach the root through getRoot without knowing which
 * layout this is.
 */
public final class TutorialPageStartappBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to ConstraintLayout, so a layout with any other root type
   * fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivFacebookIcon;

  /**
   * The lookup assigns the found view to this type without a check, so the element with id
   * iv_lets_go must be a LottieAnimationView or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView ivLetsGo;

  @NonNull
  public final AppCompatImageView ivPatreonIcon;

  @NonNull
  public final AppCompatImageView ivTwitterIcon;

  @NonNull
  public final AppCompatImageView ivWebsiteIcon;

  @NonNull
  public final LinearLayout llEndAction;

  @NonNull
  public final LinearLayout llEndSocial;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final DefaultTextView tvSocialNetworks;

  /**
   * Stores the references without checking them; only bind guarantees that none is null.
   */
  public TutorialPageStartappBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivFacebookIcon, @NonNull LottieAnimationView ivLetsGo,
      @NonNull AppCompatImageView ivPatreonIcon, @NonNull AppCompatImageView ivTwitterIcon,
      @NonNull AppCompatImageView ivWebsiteIcon, @NonNull LinearLayout llEndAction,
      @NonNull LinearLayout llEndSocial, @NonNull CardView parallaxContent,
      @NonNull DefaultTextView tvSocialNetworks) {
    this.rootView = rootView;
    this.ivFacebookIcon = ivFacebookIcon;
    this.ivLetsGo = ivLetsGo;
    this.ivPatreonIcon = ivPatreonIcon;
    this.ivTwitterIcon = ivTwitterIcon;
    this.ivWebsiteIcon = ivWebsiteIcon;
    this.llEndAction = llEndAction;
    this.llEndSocial = llEndSocial;
    this.parallaxContent = parallaxContent;
    this.tvSocialNetworks = tvSocialNetworks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TutorialPageStartappBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageStartappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters for parent but still
    // return the layout's own root, which bind needs rather than parent.
    View root = inflater.inflate(R.layout.tutorial_page_startapp, parent, false);
    if (attachToParent) {
      // Adding the view after inflation gives the same attached tree while root stays the returned
      // value.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageStartappBinding bind(@NonNull View rootView) {
    // The first missing child view leaves the block with its id set.
    int id;
    // If two ids are missing, only the first in this order is reported; for example,
    // iv_facebook_icon is reported before iv_lets_go.
    missingId: {
      id = R.id.iv_facebook_icon;
      AppCompatImageView ivFacebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivFacebookIcon == null) {
        break missingId;
      }

      id = R.id.iv_lets_go;
      LottieAnimationView ivLetsGo = ViewBindings.findChildViewById(rootView, id);
      if (ivLetsGo == null) {
        break missingId;
      }

      id = R.id.iv_patreon_icon;
      AppCompatImageView ivPatreonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPatreonIcon == null) {
        break missingId;
      }

      id = R.id.iv_twitter_icon;
      AppCompatImageView ivTwitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTwitterIcon == null) {
        break missingId;
      }

      id = R.id.iv_website_icon;
      AppCompatImageView ivWebsiteIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivWebsiteIcon == null) {
        break missingId;
      }

      id = R.id.ll_end_action;
      LinearLayout llEndAction = ViewBindings.findChildViewById(rootView, id);
      if (llEndAction == null) {
        break missingId;
      }

      id = R.id.ll_end_social;
      LinearLayout llEndSocial = ViewBindings.findChildViewById(rootView, id);
      if (llEndSocial == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      CardView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.tv_social_networks;
      DefaultTextView tvSocialNetworks = ViewBindings.findChildViewById(rootView, id);
      if (tvSocialNetworks == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view.
      return new TutorialPageStartappBinding((ConstraintLayout) rootView, ivFacebookIcon, ivLetsGo,
          ivPatreonIcon, ivTwitterIcon, ivWebsiteIcon, llEndAction, llEndSocial, parallaxContent,
          tvSocialNetworks);
    }
    // getResourceName returns the full package:type/entry form, so the message names the exact id
    // to check in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
