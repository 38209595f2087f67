/*
 * Gives typed access to the tutorial_page_renderers layout: a ConstraintLayout root plus eight
 * child views. Among them are a FrameLayout, four DefaultTextViews, a LinearLayout, a CardView and
 * a ScrollView. Inflating always ends in bind, which resolves the children by id under the root in
 * declaration order. It either returns a fully populated binding or throws a NullPointerException
 * with the missing view's resource name.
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

public final class TutorialPageRenderersBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final FrameLayout btnAction1;

  @NonNull
  public final DefaultTextView defaultTextView6;

  @NonNull
  public final DefaultTextView defaultTextView7;

  @NonNull
  public final DefaultTextView defaultTextView8;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final CardView parallaxContent;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final DefaultTextView tvVersionIndicator;

  public TutorialPageRenderersBinding(@NonNull ConstraintLayout root,
      @NonNull FrameLayout btnAction1, @NonNull DefaultTextView defaultTextView6,
      @NonNull DefaultTextView defaultTextView7, @NonNull DefaultTextView defaultTextView8,
      @NonNull LinearLayout linearLayout4, @NonNull CardView parallaxContent,
      @NonNull ScrollView scrollview, @NonNull DefaultTextView tvVersionIndicator) {
    this.root = root;
    this.btnAction1 = btnAction1;
    this.defaultTextView6 = defaultTextView6;
    this.defaultTextView7 = defaultTextView7;
    this.defaultTextView8 = defaultTextView8;
    this.linearLayout4 = linearLayout4;
    this.parallaxContent = parallaxContent;
    this.scrollview = scrollview;
    this.tvVersionIndicator = tvVersionIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TutorialPageRenderersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TutorialPageRenderersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent used only for layout params; a true attachToParent then adds
    // the root as the last child of parent.
    View root = inflater.inflate(R.layout.tutorial_page_renderers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TutorialPageRenderersBinding bind(@NonNull View rootView) {
    // On the first missing view, id keeps its resource id for the error message.
    int id;
    missingId: {
      // defaultTextView6, defaultTextView7, scrollview and tv_version_indicator share their names
      // with ids in other tutorial page bindings. Each is matched only among descendants of this
      // rootView.
      id = R.id.btn_action_1;
      FrameLayout btnAction1 = ViewBindings.findChildViewById(rootView, id);
      if (btnAction1 == null) {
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

      id = R.id.defaultTextView8;
      DefaultTextView defaultTextView8 = ViewBindings.findChildViewById(rootView, id);
      if (defaultTextView8 == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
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

      // This is the last check: when it fails, id already equals R.id.tv_version_indicator, and
      // that name appears in the exception.
      id = R.id.tv_version_indicator;
      DefaultTextView tvVersionIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionIndicator == null) {
        break missingId;
      }

      return new TutorialPageRenderersBinding((ConstraintLayout) rootView, btnAction1,
          defaultTextView6, defaultTextView7, defaultTextView8, linearLayout4, parallaxContent,
          scrollview, tvVersionIndicator);
    }
    // Builds a message of "Missing required view with ID: " followed by the package-qualified id
    // name; NullPointerException is thrown for any absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
