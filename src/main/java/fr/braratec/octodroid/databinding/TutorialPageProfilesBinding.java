/*
 * Binds the tutorial_page_profiles layout. inflate creates the view tree, and bind collects eleven
 * child views into one object whose root is the layout's ConstraintLayout: three FrameLayouts,
 * five DefaultTextViews, a LinearLayout, a CardView and a ScrollView. bind checks each id in turn
 * and stops at the first one absent, so a binding it returns has no null fields. Callers reach the
 * views through the public final fields and the root through getRoot.
 */
package fr.braratec.octodroid.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fr.braratec.octodroid.R;
import fr.braratec.octodroid.ui.view.text.DefaultTextView;

public final class TutorialPageProfilesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * btnAction1 to btnAction3 are typed as FrameLayout. The views found under those ids must be
   * FrameLayouts or subclasses, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final FrameLayout btnAction1;

  @NonNull
  public final FrameLayout btnAction2;

  @NonNull
  public final FrameLayout btnAction3;

  @NonNull
  public final DefaultTextView defaultTextView3;

  @NonNull
  public final DefaultTextView defaultTextView4;

  @NonNull
  public final DefaultTextView defaultTextView5;

  @NonNull
  public final DefaultTextView defaultTextView6;

  @NonNull
  public final DefaultTextView defaultTextView7;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  public TutorialPageProfilesBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout btnAction1, @NonNull FrameLayout btnAction2,
      @NonNull FrameLayout btnAction3, @NonNull DefaultTextView defaultTextView3,
      @NonNull DefaultTextView defaultTextView4, @NonNull DefaultTextView defaultTextView5,
      @NonNull DefaultTextView defaultTextView6, @NonNull DefaultTextView defaultTextView7,
      @NonNull LinearLayout linearLayout3, @NonNull CardView parallaxContent,
      @NonNull ScrollView scrollview) {
    this.root = root;
    this.btnAction1 = btnAction1;
    this.btnAction2 = btnAction2;
    this.btnAction3 = btnAction3;
    this.defaultTextView3 = defaultTextView3;
    this.defaultTextView4 = defaultTextView4;
    this.defaultTextView5 = defaultTextView5;
    this.defaultTextView6 = defaultTextView6;
    this.defaultTextView7 = defaultTextView7;
    this.linearLayout3 = linearLayout3;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialPageProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageProfilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater, which only uses parent to build layout
    // params. The addView call below does the attaching and needs parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.tutorial_page_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageProfilesBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    // id is reassigned before each lookup, so when a break leaves the block it still holds the id
    // that just failed; the successful path returns from inside the block.
    missingId: {
      // Order decides which id is reported: if defaultTextView5 and scrollview are both missing,
      // the message names defaultTextView5, and nothing after it is searched.
      id = R.id.btn_action_1;
      FrameLayout btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
        break missingId;
      }

      id = R.id.btn_action_2;
      FrameLayout btnAction2 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction2 == null) {
        break missingId;
      }

      id = R.id.btn_action_3;
      FrameLayout btnAction3 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction3 == null) {
        break missingId;
      }

      id = R.id.defaultTextView3;
      DefaultTextView defaultTextView3 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView3 == null) {
        break missingId;
      }

      id = R.id.defaultTextView4;
      DefaultTextView defaultTextView4 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView4 == null) {
        break missingId;
      }

      id = R.id.defaultTextView5;
      DefaultTextView defaultTextView5 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView5 == null) {
        break missingId;
      }

      id = R.id.defaultTextView6;
      DefaultTextView defaultTextView6 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView6 == null) {
        break missingId;
      }

      id = R.id.defaultTextView7;
      DefaultTextView defaultTextView7 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView7 == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.parallaxContent;
      CardView parallaxContent = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContent == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      // All eleven lookups succeeded, so every constructor argument is non-null; only the root
      // cast can still fail, if the layout's top element is not a ConstraintLayout.
      return new TutorialPageProfilesBinding((ConstraintLayout) rootView, btnAction1, btnAction2,
          btnAction3, defaultTextView3, defaultTextView4, defaultTextView5, defaultTextView6,
          defaultTextView7, linearLayout3, parallaxContent, scrollview);
    }
    // The resource name is resolved only on this failure path, so a successful bind does no name
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
