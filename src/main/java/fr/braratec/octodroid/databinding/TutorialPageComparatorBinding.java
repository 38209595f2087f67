/*
 * Holds typed references to the views of the tutorial_page_comparator layout, so callers need no
 * lookups of their own. Either inflate overload builds the view tree and hands it to bind. bind
 * finds eleven child views by id under the root and passes them, with the root cast to
 * ConstraintLayout, to the constructor. Every field is final and set once. bind fails with a
 * NullPointerException naming the first required id it cannot find.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class TutorialPageComparatorBinding implements ViewBinding {
  /**
   * Top of the inflated tree, the same object that bind received as rootView.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout btnAction1;

  @NonNull
  public final DefaultTextView defaultTextView2;

  @NonNull
  public final AppCompatImageView ivIconLite;

  @NonNull
  public final AppCompatImageView ivIconPremium;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final RelativeLayout rlLite;

  @NonNull
  public final RelativeLayout rlPremium;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final DefaultTextView tvFlavorNameLite;

  @NonNull
  public final DefaultTextView tvFlavorNamePremium;

  /**
   * Stores the given views without checks of its own; bind checks that each one exists before
   * calling it.
   */
  public TutorialPageComparatorBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout btnAction1, @NonNull DefaultTextView defaultTextView2,
      @NonNull AppCompatImageView ivIconLite, @NonNull AppCompatImageView ivIconPremium,
      @NonNull LinearLayout linearLayout2, @NonNull CardView parallaxContent,
      @NonNull RelativeLayout rlLite, @NonNull RelativeLayout rlPremium,
      @NonNull ScrollView scrollview, @NonNull DefaultTextView tvFlavorNameLite,
      @NonNull DefaultTextView tvFlavorNamePremium) {
    this.root = root;
    this.btnAction1 = btnAction1;
    this.defaultTextView2 = defaultTextView2;
    this.ivIconLite = ivIconLite;
    this.ivIconPremium = ivIconPremium;
    this.linearLayout2 = linearLayout2;
    this.parallaxContent = parallaxContent;
    this.rlLite = rlLite;
    this.rlPremium = rlPremium;
    this.scrollview = scrollview;
    this.tvFlavorNameLite = tvFlavorNameLite;
    this.tvFlavorNamePremium = tvFlavorNamePremium;
  }

  /**
   * Returns the ConstraintLayout type rather than a plain View, so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialPageComparatorBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent-based layout params, and false means nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageComparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; parent only shapes the root's layout params.
    // Attaching happens in the next step, which requires a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.tutorial_page_comparator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageComparatorBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // Every failed lookup breaks out to the error path below, while full success returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_action_1;
      // Lookups run in a fixed order, so with several views absent the message names the first one
      // checked: with btn_action_1 and scrollview both missing, it names btn_action_1.
      FrameLayout btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.defaultTextView2;
      DefaultTextView defaultTextView2 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView2 == null) {
        break missingId;
      }

      id = R.id.iv_icon_lite;
      AppCompatImageView ivIconLite = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLite == null) {
        break missingId;
      }

      id = R.id.iv_icon_premium;
      AppCompatImageView ivIconPremium = ViewBindings.findChildViewById(rootView, id);
      if (ivIconPremium == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      CardView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.rl_lite;
      RelativeLayout rlLite = ViewBindings.findChildViewById(rootView, id);
      if (rlLite == null) {
        break missingId;
      }

      id = R.id.rl_premium;
      RelativeLayout rlPremium = ViewBindings.findChildViewById(rootView, id);
      if (rlPremium == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tv_flavor_name_lite;
      DefaultTextView tvFlavorNameLite = ViewBindings.findChildViewById(rootView, id);
      if (tvFlavorNameLite == null) {
        break missingId;
      }

      id = R.id.tv_flavor_name_premium;
      DefaultTextView tvFlavorNamePremium = ViewBindings.findChildViewById(rootView, id);
      if (tvFlavorNamePremium == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new TutorialPageComparatorBinding((ConstraintLayout) rootView, btnAction1,
          defaultTextView2, ivIconLite, ivIconPremium, linearLayout2, parallaxContent, rlLite,
          rlPremium, scrollview, tvFlavorNameLite, tvFlavorNamePremium);
    }
    // getResourceName turns the numeric id into its package-qualified name, ending for example in
    // id/rl_lite, so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
